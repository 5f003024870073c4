/*
 * Declares the CMS endpoints as Retrofit suspend functions, which ApiClient.getApi builds with the
 * Gson converter. Each one returns a Retrofit Response, so a non-2xx status does not throw and
 * callers inspect the code and body themselves. The master token from getToken goes into the
 * Authorization header of the other calls.
 */
package data

import app.jalderel.android.network.response.Categories
import app.jalderel.android.network.response.GetAllPagesResponseList
import app.jalderel.android.network.response.InitApiResponse
import app.jalderel.android.network.response.LogOutResponse
import app.jalderel.android.network.response.MasterTokenResponse
import app.jalderel.android.network.response.Tags
import app.jalderel.android.network.response.settingsResponse.SettingsResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The CMS API. auth is "Bearer <master token>". */
interface ApiInterface {
    /**
     * Sends the client id and secret as form fields, and a null argument leaves its field out of
     * the form.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun getToken(@Field("client_id") clientId: String?, @Field("client_secret") clientSecret: String?): Response<MasterTokenResponse>

    @GET("api/settings")
    suspend fun getSettings(@Header("Authorization") auth: String): Response<SettingsResponse>

    @GET("api/init")
    suspend fun getInit(@Header("Authorization") auth: String): Response<InitApiResponse>

    @GET("api/categories")
    suspend fun getCategories(@Header("Authorization") auth: String): Response<List<Categories>>

    /**
     * Returns every page in one list, because no paging parameters are sent.
     */
    @GET("api/pages")
    suspend fun getPages(@Header("Authorization") auth: String): Response<List<GetAllPagesResponseList>>

    /**
     * The id goes into the path as given, so "12" requests api/pages/12.
     */
    @GET("api/pages/{id}")
    suspend fun getPage(@Header("Authorization") auth: String, @Path("id") id: String): Response<GetAllPagesResponseList>

    @GET("api/posts/{id}")
    suspend fun getPost(@Header("Authorization") auth: String, @Path("id") id: String): Response<GetAllPagesResponseList>

    /** filters: "categories" and "tags" (comma-separated ids), "search". */
    @GET("api/posts")
    suspend fun getPosts(
        @Header("Authorization") auth: String, @Query("page") page: Int, @Query("per_page") perPage: Int,
        @QueryMap filters: Map<String, String>,
    ): Response<List<GetAllPagesResponseList>>

    /** query: "search", and "page" / "per_page" when paged. */
    @GET("api/tags")
    suspend fun getTags(@Header("Authorization") auth: String, @QueryMap query: Map<String, String>): Response<List<Tags>>

    /**
     * Calls the same endpoint as getTags but gives back the raw body, which holds the connection
     * until it is read or closed.
     */
    @GET("api/tags")
    suspend fun getTagsJson(@Header("Authorization") auth: String, @QueryMap query: Map<String, String>): Response<ResponseBody>

    /**
     * Takes a whole header map instead of one Authorization header, so the caller supplies every
     * header.
     */
    @POST("api/logout")
    suspend fun logout(@HeaderMap headers: Map<String, String>): Response<LogOutResponse>
}
