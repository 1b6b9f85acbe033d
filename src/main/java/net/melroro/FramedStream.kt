package net.melroro

import buffer.BufferedSink
import buffer.BufferedSource
import net.websocket.WebSocketSession

class FramedStream(
      source: BufferedSource,
      sink: BufferedSink,
      private val connection: Exchange
) : WebSocketSession.Streams(true, source, sink) {
  override fun close() {
    // Closing passes completion to the exchange instead of closing the source and sink here.
    connection.bodyComplete(-1, true, true, null)
  }
}
