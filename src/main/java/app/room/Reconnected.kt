/*
 * Room event whose message defaults to "connected" and may be null.
 */
package app.room

data class Reconnected(val msg: String? = "connected") : RoomEvent() {
    override fun toString(): String {
        return "OnReconnected(msg=$msg)"
    }
}
