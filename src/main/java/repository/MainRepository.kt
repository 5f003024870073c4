/*
 * Wraps each ApiInterface call so that callers get an ApiResult instead of a Response or an
 * exception. Calls that take a token pass it as "Bearer <token>". The token call itself sends the
 * client id and secret from AppState instead. The private call helper turns a successful response
 * with a body into Success. Anything else becomes an Error with the status code and the parsed
 * error body, or with a network flag when the request throws.
 */
package repository

import api.ApiService
import app.jalderel.android.network.response.GetAllPagesResponseList
import com.google.gson.Gson
import core.ApiResult
import core.AppState
import data.ApiInterface
import retrofit2.Response
import java.io.IOException

/**
 * TagsRepository is this same class, which TagsViewModel uses under that name.
 */
typealias TagsRepository = MainRepository

/** A response body as the server's text. */
class RawResponse(val response: String)

/** Every CMS call of the app, each answered as an ApiResult. */
class MainRepository(private val api: ApiInterface) : ApiService {

    suspend fun getToken() = call { api.getToken(AppState.clientId, AppState.clientSecret) }

    suspend fun getSettings(masterToken: String) = call { api.getSettings(bearer(masterToken)) }

    suspend fun getInitApi(token: String) = call { api.getInit(bearer(token)) }

    suspend fun getAllCategories(token: String) = call { api.getCategories(bearer(token)) }

    suspend fun getAllPages(token: String) = call { api.getPages(bearer(token)) }

    suspend fun getAllTagsSearch(token: String, data: Map<String, String>) = call { api.getTags(bearer(token), data) }

    /** The tags search as the JSON text the server sent. */
    suspend fun getTagsSearch(token: String, data: Map<String, String>): ApiResult<RawResponse> =
        when (val result = call { api.getTagsJson(bearer(token), data) }) {
            is ApiResult.Success -> ApiResult.Success(RawResponse(result.data.string()))
            is ApiResult.Error -> ApiResult.Error(result.code, result.errorBody, result.isNetworkError)
        }

    suspend fun getPagesDetails(token: String, pageId: String) = call { api.getPage(bearer(token), pageId) }

    suspend fun getPostDetails(token: String, postId: String) = call { api.getPost(bearer(token), postId) }

    override suspend fun getPosts(token: String, page: Int, perPage: Int, filters: Map<String, String>) =
        call { api.getPosts(bearer(token), page, perPage, filters) }

    override suspend fun logout(headers: Map<String, String>) = call { api.logout(headers) }

    private fun bearer(token: String) = "Bearer $token"

    /**
     * Success needs both a 2xx status and a non-null body. A 2xx response with no body ends as an
     * Error with that code, and its error body is then null.
     */
    private suspend fun <T> call(request: suspend () -> Response<T>): ApiResult<T> = try {
        val response = request()
        val body = response.body()
        if (response.isSuccessful && body != null) ApiResult.Success(body)
        else ApiResult.Error(response.code(), errorBody(response.errorBody()?.string()))
    } catch (e: Exception) {
        // Only an IOException marks the error as a network error. Any other exception gives an
        // Error without that flag.
        ApiResult.Error(isNetworkError = e is IOException)
    }

    /**
     * Error text that isn't the expected JSON gives null rather than failing the call.
     */
    private fun errorBody(json: String?) =
        try { Gson().fromJson(json, ApiResult.ErrorBody::class.java) } catch (e: Exception) { null }
}
