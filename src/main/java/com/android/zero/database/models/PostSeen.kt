/*
 * Room entity for post_seen: one row per postId, with its seenTime stored as text.
 */
package com.android.zero.database.models

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "post_seen", primaryKeys = ["postId"])
class PostSeen(
    @ColumnInfo(name = "postId") val postId: String,
    @ColumnInfo(name = "seenTime") val seenTime: String
)
