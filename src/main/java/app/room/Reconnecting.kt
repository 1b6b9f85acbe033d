/*
 * Room event whose message defaults to "reconnecting" and may be null.
 */
package app.room

data class Reconnecting(val msg: String? = "reconnecting") : RoomEvent() {
    override fun toString(): String {
        return "OnReconnecting(msg=$msg)"
    }
}
