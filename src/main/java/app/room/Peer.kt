/*
 * Sealed base for peer records; peerId is mutable while userId and metaData are fixed.
 */
package app.room

sealed class Peer(var peerId:String,  val userId:String, val metaData:String)
{
}
