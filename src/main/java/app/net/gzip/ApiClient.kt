/*
 * Builds Retrofit ApiService proxies over OkHttp clients. getService keeps one Retrofit and one
 * client in fields and rebuilds the Retrofit only when a different base URL is asked for.
 * getNetworkService makes a new Retrofit on every call against the load-balancer address from
 * remote config, but reuses a second cached client. Both clients use a 10 s connect timeout and a
 * 30 s read timeout, and both add the header, gzip-decompress and logging interceptors in that
 * order. Each client field is filled on first use.
 */
package app.net.gzip

import app.di.HeaderInterceptor
import app.share.ApiConfig
import app.vaccination.states.GsonHelper
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    @JvmField internal var httpClient: OkHttpClient? = null
    var retrofit: Retrofit? = null


    @JvmField internal var networkHttpClient: OkHttpClient? = null

    private val logLevel: HttpLoggingInterceptor.Level get() =
        if (false) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE


    fun getService(baseUrl: String): ApiService {

        if (retrofit == null || retrofit!!.baseUrl().toString() != baseUrl) {
            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.gson))
                .client(getHttpClient())
                .build()
        }

        // create returns a new proxy on each call, but every proxy made from the same Retrofit
        // shares its cached client.
        return retrofit!!.create(ApiService::class.java)
    }

    /**
     * The service at the configured API base URL.
     */
    fun getService(config: ApiConfig): ApiService = getService(config.apiBaseUrl)

    fun getNetworkService(): ApiService {

        // This is only a builder, so the client can be attached before build. The !! throws a
        // NullPointerException when remote config has no load-balancer address. The address is
        // used as a bare host under https, with no path.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://" + FirebaseRemoteConfigUtil.getLoadBalancerIP()!!)
            .addConverterFactory(GsonConverterFactory.create(GsonHelper.gson))

        // This client is built only the first time and then kept, even though the Retrofit around
        // it is new for every call.
        if (networkHttpClient == null) {
            val builder = OkHttpClient.Builder()


//             Check timeouts
            builder.connectTimeout(10, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)

//             Headers
            builder.addInterceptor(HeaderInterceptor(ApplicationContext.context))
            builder.addInterceptor(GzipDecompressInterceptor())


            // Trust all certificates
            val trustAllCerts: Array<TrustManager> = arrayOf(TrustAllCertificatesManager())

            val sslContext: SSLContext = SSLContext.getInstance("TLS").apply {
                init(null, trustAllCerts, java.security.SecureRandom())
            }

            // Create a ssl socket factory with our all-trusting manager
            val sslSocketFactory = sslContext.socketFactory

            builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
            val trustAllNames: HostnameVerifier = TrustAllHostnameVerifier.INSTANCE
            builder.hostnameVerifier(trustAllNames)

//             Logging
            builder.addInterceptor(LoggingInterceptor())


            networkHttpClient  = builder.build()
        }

        // Retrofit.build runs only after the cached client is attached, so every call gets a new
        // Retrofit that shares this client.
        retrofit.client(networkHttpClient!!)

        return retrofit.build().create(ApiService::class.java)
    }

    fun getHttpClient(): OkHttpClient {

        // Built lazily, so the first caller of getService or getHttpClient pays the construction
        // cost.
        if (httpClient == null) {

            val builder = OkHttpClient.Builder()

//             Check timeouts
            builder.connectTimeout(10, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)

//             Headers
            builder.addInterceptor(HeaderInterceptor(ApplicationContext.context))
            // OkHttp runs application interceptors in the order they were added for a request and
            // in reverse for a response. So the logging interceptor sees the reply before
            // GzipDecompressInterceptor gets it.
            builder.addInterceptor(GzipDecompressInterceptor())

//             Logging
            builder.addInterceptor(LoggingInterceptor())

            builder.build()
            httpClient = builder.build()
        }

        // Never null here, because the branch above fills httpClient when it is empty.
        return httpClient!!
    }
}
