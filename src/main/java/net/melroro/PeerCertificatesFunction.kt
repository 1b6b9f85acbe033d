/*
 * On each call, returns the connection's handshake peer certificates cast to X509Certificate;
 * throws when no handshake exists.
 */
package net.melroro

import java.security.cert.X509Certificate

// Function from the connection's handshake peerCertificates
internal class PeerCertificatesFunction(private val connection: okhttp3.Connection) :
  Function0<List<X509Certificate?>> {
  override fun invoke(): List<X509Certificate?> = connection.handshake()!!
    .peerCertificates.map {
      it as X509Certificate
    }
}
