/*
 * Room entity for story_request that flattens a StoryRequest into columns, storing its location,
 * media list and poll as JSON text via GsonHelper. storyRequestToEntity builds a draft row from a
 * request and a caller-chosen tempStoryId. getStoryRequest rebuilds a StoryRequest by parsing
 * those JSON columns back. setOtherData rewrites the three JSON columns on an existing instance,
 * which must then be inserted again through the DAO for the change to persist.
 */
package com.android.zero.database.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.android.zero.creation.models.StoryRequest
import app.vaccination.states.GsonHelper

@Entity(primaryKeys = ["tempStoryId"], tableName = "story_request")
class StoryRequestEntity(
    @ColumnInfo(name = "tempStoryId") val tempStoryId: String = "",
    @ColumnInfo(name = "anonymous") val anonymous: Boolean = false,
    @ColumnInfo(name = "category") val category: String? = null,
    @ColumnInfo(name = "desc") val desc: String? = null,
    @ColumnInfo(name = "location") var location: String? = null,
    @ColumnInfo(name = "mediaItems") var mediaItems: String? = null,
    @ColumnInfo(name = "title") val title: String? = null,
    @ColumnInfo(name = "intent") val intent: String? = null,
    @ColumnInfo(name = "postPoll") var postPoll: String? = null,
    @ColumnInfo(name = "isDraft") val isDraft: Boolean = false
) {
    companion object {
        fun storyRequestToEntity(
            storyRequest: StoryRequest, tempStoryId: String
        ): StoryRequestEntity {
            // isDraft is set to true whatever the request holds, so every row built here matches
            // the isDraft = 1 queries.
            val entity = StoryRequestEntity(
                tempStoryId = tempStoryId,
                anonymous = storyRequest.anonymous,
                category = storyRequest.category,
                desc = storyRequest.desc,
                location = GsonHelper.toJson(storyRequest.location),
                mediaItems = GsonHelper.toJson(storyRequest.mediaItems),
                title = storyRequest.title,
                intent = storyRequest.intent,
                postPoll = GsonHelper.toJson(storyRequest.postPoll),
                isDraft = true
            )
            return entity
        }
    }

    fun getStoryRequest(): StoryRequest {
        val location: StoryRequest.Loc? = GsonHelper.fromJson(this.location, StoryRequest.Loc::class.java)
        // Media items are stored as a JSON array and parsed back as an Array before being
        // converted to a list; a null result becomes an empty list.
        val mediaItems: List<StoryRequest.MediaItem> =
            GsonHelper.fromJson(this.mediaItems, Array<StoryRequest.MediaItem>::class.java)?.asList()?: emptyList()
        val postPoll: StoryRequest.PostPollRequest? =
            GsonHelper.fromJson(this.postPoll, StoryRequest.PostPollRequest::class.java)

        // The fourth argument is passed positionally as null, so that field is never restored from
        // the row; a missing title or intent becomes an empty string.
        val storyRequestEntity = StoryRequest(
            anonymous = this.anonymous,
            category = category,
            desc = desc,
            null,
            location = location,
            mediaItems = mediaItems.toMutableList(),
            title = title ?: "",
            intent = intent ?: "",
            postPoll = postPoll
        )
        return storyRequestEntity
    }

    fun setOtherData(
        location: StoryRequest.Loc?,
        mediaItems: List<StoryRequest.MediaItem>?,
        postPoll: StoryRequest.PostPollRequest?
    ) {
        this.location = GsonHelper.toJson(location)
        this.mediaItems = GsonHelper.toJson(mediaItems)
        this.postPoll =
            GsonHelper.toJson(postPoll)
    }
}
