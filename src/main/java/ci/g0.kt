package ci

typealias g0<T> = core.ApiResult<T>
