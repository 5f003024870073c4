package data

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /** The CMS address: system property cms.base.url, else this machine. Setting it rebuilds the client. */
    var baseUrl: String = System.getProperty("cms.base.url", "http://127.0.0.1:8089/")
        set(value) {
            field = value
            api = null
        }
    private var api: ApiInterface? = null

    fun getApi(): ApiInterface = api ?: Retrofit.Builder().baseUrl(baseUrl).client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create()).build()
        .create(ApiInterface::class.java).also { api = it }
}
