package core

/** Result of one CMS request: its body, or the HTTP code and error message (no code when the network failed). */
sealed class ApiResult<out T> {
    class Success<out T>(val data: T) : ApiResult<T>() {
        val response: T get() = data
    }

    class Error<out T>(
        val code: Int? = null,
        val errorBody: ErrorBody? = null,
        val isNetworkError: Boolean = false,
    ) : ApiResult<T>()

    class ErrorBody(val message: String? = null)
}
