/*
 * Room event that carries a single speaker string.
 */
package app.room

data class AudioOutput
(
    val speaker:String
) : RoomEvent()
