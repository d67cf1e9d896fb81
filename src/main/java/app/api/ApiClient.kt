/*
 * Builds one OkHttp client and one Retrofit service per ApiClient. The companion keeps the shared
 * instance and the settings that every request reads when it is sent: server, token supplier and
 * latency. A request passes the app interceptor, then the list rewrite, then logging, so the log
 * shows the final headers and URL.
 */
package app.api

import android.content.Context
import android.os.Build
import app.biodata.UserDataManager
import com.app.tgtg.model.remote.ModelJson
import com.app.tgtg.model.remote.Server
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The client every server call goes through: Retrofit on OkHttp, JSON by kotlinx.serialization,
 * against the base URL of [currentServer] (by default the stand-in server on 127.0.0.1, see
 * [Server]). Each request carries the app's headers and, once signed in, the bearer token that
 * [accessToken] gives; [artificialLatency] (ms, from the debug drawer) delays every request.
 * With [log] the requests and responses are logged.
 */
class ApiClient(val debug: Boolean = true, val log: Boolean = true) {

    /** The base URL this client was built for. */
    @JvmField
    val baseUrl: String = (currentServer ?: Server().also { currentServer = it }).url

    /**
     * Connect and read each give up after 30 seconds. The base URL is fixed at construction, so a
     * later server change needs a new client.
     */
    @JvmField
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .also { addInterceptorsTo(it) }
        .addInterceptor(environmentListInterceptor(baseUrl))
        .also {
            // BASIC logs only the request and response lines, with status and timing, not headers
            // or bodies.
            if (log) it.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        }
        .build()

    /**
     * The RxJava 2 adapter lets service methods return Rx types, and bodies go through ModelJson's
     * shared Json instance as application/json.
     */
    @JvmField
    val api: TgtgApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(ModelJson.json.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(TgtgApiService::class.java)

    // The same service under the other names its callers use.
    @JvmField
    val service: TgtgApiService = api

    @JvmField
    val apiService: TgtgApiService = api

    @JvmField
    val tgtgApiService: TgtgApiService = api

    init {
        // Every construction overwrites the companion's environment with its own base URL, so it
        // names the client built most recently, shared or not.
        environment = baseUrl
    }

    companion object {
        /** The shared client; set to null to have the next use build a new one. */
        @JvmField
        var instance: ApiClient? = null

        /** The server the app talks to; null until [setup] or the debug server picker sets it. */
        @JvmField
        var currentServer: Server? = null

        /** The base URL the shared client was built for, cleared when the server changes. */
        @JvmField
        var environment: String? = null

        /** Milliseconds every request waits before it is sent (debug drawer). */
        @JvmField
        var artificialLatency: Int = 0

        /** Gives the signed-in user's access token, or null when nobody is signed in. */
        @JvmField
        var accessToken: () -> String? = { UserDataManager.instance.getAccessToken() }

        @JvmField
        var appContext: Context? = null

        var server: Server?
            get() = currentServer
            set(value) {
                currentServer = value
            }

        /** Called once from the application: remembers the server and builds the shared client. */
        @JvmStatic
        fun setup(context: Context, server: Server) {
            // Falls back to the given context only if it has no application context.
            appContext = context.applicationContext ?: context
            currentServer = server
            // Replaces any shared client built before, so later getInstance calls use the new
            // server.
            instance = ApiClient(true, true)
        }

        /**
         * Builds and caches a client on first use; later calls return the cached one and ignore
         * isMobile.
         */
        @JvmStatic
        @JvmOverloads
        fun getInstance(isMobile: Boolean = true): ApiClient =
            instance ?: ApiClient(isMobile, true).also { instance = it }

        @JvmStatic
        fun setInstance(client: ApiClient?) {
            instance = client
        }

        /**
         * getClient, getApiClient and invoke are further names for getInstance with its default.
         */
        @JvmStatic
        fun getClient(): ApiClient = getInstance()

        @JvmStatic
        fun getApiClient(): ApiClient = getInstance()

        @JvmStatic
        operator fun invoke(): ApiClient = getInstance()

        /** Adds the app's own interceptors (headers, token, latency) to any OkHttp client, e.g. Glide's. */
        @JvmStatic
        fun addInterceptorsTo(builder: OkHttpClient.Builder): OkHttpClient.Builder =
            builder.addInterceptor(Interceptor { chain ->
                if (artificialLatency > 0) Thread.sleep(artificialLatency.toLong())
                // The latency wait above blocks the thread running the call, and zero or negative
                // means no wait. header replaces any value already set under the same name rather
                // than adding a second.
                val request = chain.request().newBuilder()
                    .header("User-Agent", "ShopApp Android (${Build.VERSION.RELEASE}; ${Build.MODEL})")
                    .header("Accept-Language", Locale.getDefault().toLanguageTag())
                    .header("Accept", "application/json")
                // The supplier is asked on every request, so a new sign-in takes effect without
                // rebuilding; null or empty means no Authorization header.
                accessToken()?.takeIf { it.isNotEmpty() }?.let { request.header("Authorization", "Bearer $it") }
                chain.proceed(request.build())
            })

        /**
         * The environment list is declared with an absolute URL; it is read from the current
         * server instead, so the list comes from the server the app is set to.
         */
        private fun environmentListInterceptor(baseUrl: String) = Interceptor { chain ->
            val request = chain.request()
            // The base is parsed again for each request passing through.
            val base = baseUrl.toHttpUrl()
            if (request.url.host != base.host && request.url.encodedPath.endsWith("/list.json")) {
                val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
                chain.proceed(request.newBuilder().url(url).build())
            } else {
                chain.proceed(request)
            }
        }
    }
}
