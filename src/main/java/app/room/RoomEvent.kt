/*
 * Sealed root for the room event types, so a when over it can be exhaustive.
 */
package app.room

sealed class RoomEvent
