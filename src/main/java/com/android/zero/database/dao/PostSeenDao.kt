/*
 * Room DAO over post_seen that reads rows oldest seenTime first and prunes rows that have aged
 * out.
 */
package com.android.zero.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.android.zero.database.models.PostSeen

@Dao
interface PostSeenDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(postSeen: PostSeen)

    @Query("SELECT * FROM post_seen ORDER BY seenTime ASC")
    fun getPostSeen(): List<PostSeen>

    /**
     * seenTime is compared as text against SQLite's UTC 'YYYY-MM-DD HH:MM:SS' output, so the purge
     * works only for values stored in that format.
     */
    @Query("DELETE FROM post_seen WHERE seenTime <= datetime('now', '-3 days')")
    suspend fun deleteOldPostSeen()
}
