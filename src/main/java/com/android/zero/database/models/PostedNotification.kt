/*
 * Room entity for posted_notification, keyed by the postId and notiPostedId pair, that stores a
 * string map as a JSON text column through the two Gson helpers.
 */
package com.android.zero.database.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Entity(tableName = "posted_notification", primaryKeys = ["postId", "notiPostedId"])
class PostedNotification(
    @ColumnInfo(name = "postId") val postId: String,
    @ColumnInfo(name = "postedTime") val postedTime: String,
    @ColumnInfo(name = "notiPostedId") val notiPostedId: Int,
    @ColumnInfo(name = "remoteMessage") var remoteMessage: String? = null
) {

    // Method to get remoteMessage as Map<String, String> using Gson
    fun getRemoteMessageAsMap(): Map<String, String>? {
        // Returns null when no JSON is stored; Gson throws on malformed text.
        return remoteMessage?.let { json ->
            val type = object : TypeToken<Map<String, String>>() {}.type
            Gson().fromJson(json, type)
        }
    }

    // Method to set remoteMessage from Map<String, String> using Gson
    fun setRemoteMessageFromMap(message: Map<String, String>) {
        // Replaces any stored JSON; for example, mapOf("a" to "1") becomes {"a":"1"}.
        remoteMessage = Gson().toJson(message)
    }
}
