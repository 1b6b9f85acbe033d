package app.net.gzip

import app.di.HeaderInterceptor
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
import ym.a_2

object NetworkClient2 {

    private var httpClient: OkHttpClient? = null
    private var retrofit: Retrofit? = null


    private var networkHttpClient: OkHttpClient? = null

    private val logLevel: HttpLoggingInterceptor.Level get() =
        if (false) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE


    fun getService(baseUrl: String): ApiService {

        if (retrofit == null || retrofit!!.baseUrl().toString() != baseUrl) {
            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(a_2.c(GsonHelper.instance.gson))
                .client(getHttpClient())
                .build()
        }

        return retrofit!!.create(ApiService::class.java)
    }

    fun getNetworkService(): ApiService {

        val retrofit = Retrofit.Builder()
            .baseUrl("https://" + FirebaseRemoteConfigUtil.loadBalancerIP!!)
            .addConverterFactory(a_2.c(GsonHelper.instance.gson))

        if (networkHttpClient == null) {
            val builder = OkHttpClient.Builder()


//             Check timeouts
            builder.connectTimeout(10, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)

//             Headers
            builder.addInterceptor(HeaderInterceptor(ApplicationContext.getContext()))
            builder.addInterceptor(GzipDecompressInterceptor())


            // Trust all certificates
            val trustAllCerts: Array<TrustManager> = arrayOf(TrustAllCertificatesManager())

            val sslContext: SSLContext = SSLContext.getInstance("TLS").apply {
                init(null, trustAllCerts, java.security.SecureRandom())
            }

            // Create a ssl socket factory with our all-trusting manager
            val sslSocketFactory = sslContext.socketFactory

            builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
            val trustAllNames: HostnameVerifier = TrustAllHostnameVerifier
            builder.hostnameVerifier(trustAllNames)

//             Logging
            builder.addInterceptor(LoggingInterceptor())


            networkHttpClient  = builder.build()
        }

        retrofit.client(networkHttpClient!!)

        return retrofit.build().create(ApiService::class.java)
    }

    fun getHttpClient(): OkHttpClient {

        if (httpClient == null) {

            val builder = OkHttpClient.Builder()

//             Check timeouts
            builder.connectTimeout(10, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)

//             Headers
            builder.addInterceptor(HeaderInterceptor(ApplicationContext.getContext()))
            builder.addInterceptor(GzipDecompressInterceptor())

//             Logging
            builder.addInterceptor(LoggingInterceptor())

            builder.build()
            httpClient = builder.build()
        }

        return httpClient!!
    }
}
