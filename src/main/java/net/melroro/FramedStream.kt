/*
 * Wraps a connection's source and sink as client-side web socket streams; closing tells the
 * exchange its body is complete.
 */
package net.melroro

import okhttp3.internal.connection.Exchange
import okhttp3.internal.ws.RealWebSocket
import okio.BufferedSink
import okio.BufferedSource

class FramedStream(
      source: BufferedSource,
      sink: BufferedSink,
      private val connection: Exchange
) : RealWebSocket.Streams(true, source, sink) {
  override fun close() {
    connection.bodyComplete(-1, true, true, null)
  }
}
