/*
 * Room DAO over posted_notification. Inserts skip any row whose (postId, notiPostedId) pair
 * already exists, lookups fetch by either key or return the newest 100 rows, and deletes either
 * prune rows two days old or clear the table.
 */
package com.android.zero.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.android.zero.database.models.PostedNotification

@Dao
interface PostedNotificationDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(postedNotification: PostedNotification)

    @Query("SELECT * FROM posted_notification ORDER BY postedTime ASC")
    fun getPostedNotification(): List<PostedNotification>

    /**
     * Several rows can share a notiPostedId with different postIds, so the row with the newest
     * postedTime is returned.
     */
    @Query("SELECT * FROM posted_notification WHERE notiPostedId = :id ORDER BY postedTime DESC LIMIT 1")
    fun getNotificationByNotiPostedId(id: String): PostedNotification?

    @Query("SELECT * FROM posted_notification WHERE postId = :id")
    fun getNotificationById(id: String): PostedNotification?

    @Query("SELECT * FROM posted_notification ORDER BY postedTime DESC LIMIT 100")
    fun getLatest100PostedNotifications(): List<PostedNotification>

    /**
     * As with post_seen, this relies on postedTime being text in SQLite's UTC datetime format.
     */
    @Query("DELETE FROM posted_notification WHERE postedTime <= datetime('now', '-2 days')")
    suspend fun deleteOldNotifications()

    @Query("DELETE FROM posted_notification")
    suspend fun deleteAll()
}
