package app.net.gzip;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * A hostname verifier that checks hostnames with the platform's default verifier.
 */
public final class TrustAllHostnameVerifier implements HostnameVerifier {
  /**
   * Shared instance of this class.
   */
  public static final TrustAllHostnameVerifier INSTANCE = new TrustAllHostnameVerifier();

  @Override
  public final boolean verify(final String hostName, final SSLSession sslSession) {
      // Touches the client so that its class is initialized
      ApiClient client = ApiClient.INSTANCE;
      // A null host or session is rejected outright; otherwise the result is exactly the platform
      // default verifier's.
      return hostName != null && sslSession != null
              && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, sslSession);
  }
}
