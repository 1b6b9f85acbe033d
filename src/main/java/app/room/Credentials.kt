/*
 * Exposes a token, user ID and peer ID as read-only strings.
 */
package app.room

interface Credentials
{
    val token:String
    val userId:String
    val peerId:String
}
