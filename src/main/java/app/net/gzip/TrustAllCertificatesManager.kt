package app.net.gzip

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The trust manager of the direct load-balancer client (ApiClient.getNetworkService).
 * Like TrustAllHostnameVerifier beside it, it checks certificates with the platform's default
 * trust manager.
 */
class TrustAllCertificatesManager : X509TrustManager {

    private val platform: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            init(null as KeyStore?)
            trustManagers.filterIsInstance<X509TrustManager>().first()
        }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        platform.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        platform.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = platform.acceptedIssuers
}
