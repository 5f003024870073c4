package api

import app.jalderel.android.network.response.GetAllPagesResponseList
import app.jalderel.android.network.response.LogOutResponse
import core.AppState

typealias NetworkResult<T> = core.ApiResult<T>

/** The calls AdminViewModel and AdminPagingSource make (MainRepository makes them). */
interface ApiService {
    /** Logs out the token of the Authorization header. */
    suspend fun logout(headers: Map<String, String>): NetworkResult<LogOutResponse>

    suspend fun getPosts(token: String, page: Int, perPage: Int, filters: Map<String, String>): NetworkResult<List<GetAllPagesResponseList>>
}

object ApiConstants {
    val accessToken get() = AppState.masterToken
}
