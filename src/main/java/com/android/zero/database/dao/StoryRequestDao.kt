/*
 * Room DAO over story_request keyed by tempStoryId; insert overwrites any row with the same id, so
 * saving the same tempStoryId again updates that row in place.
 */
package com.android.zero.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.android.zero.database.models.StoryRequestEntity

@Dao
interface StoryRequestDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(storyRequestEntity: StoryRequestEntity)

    @Query("SELECT * FROM story_request")
    fun getStoryRequest(): List<StoryRequestEntity>

    @Query("SELECT * FROM story_request WHERE isDraft = 1")
    fun getDraftStoryRequest(): List<StoryRequestEntity>

    /**
     * Returns the first matching row SQLite yields, or null when no row has isDraft = 1.
     */
    @Query("SELECT * FROM story_request WHERE isDraft = 1")
    suspend fun getLatestDraftStoryRequestByDraftStatus(): StoryRequestEntity?

    @Query("DELETE FROM story_request WHERE tempStoryId = :tempStoryId")
    suspend fun deleteStoryRequest(tempStoryId: String)
}
