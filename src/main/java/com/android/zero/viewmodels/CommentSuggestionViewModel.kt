/*
 * Holds a fixed catalogue of quick-reply suggestions grouped under emoji, and posts a chosen
 * suggestion as a comment on a media post. addDirectQuickComment builds the request from the
 * current location and the post source. It then inserts a local placeholder comment into the
 * post's comment list, raises the comment count and hands the request to addDirectComment.
 * addDirectComment asks isCommentExist whether to edit or create; when creating, it calls the API,
 * records the returned id in currentSessionComments and passes that id to a callback, which
 * updateCommentId uses to swap the placeholder for an item carrying the server id. Because this is
 * a singleton, every caller shares the same session map.
 */
package com.android.zero.viewmodels

import android.content.Context
import app.helpers.reportException
import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.share.CommonUtils
import app.vaccination.states.GsonHelper
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.creation.models.StoryRequest
import com.android.zero.feed.data.models.CommentData
import com.android.zero.feed.data.models.CommentWidgetDataConfig
import com.android.zero.feed.data.models.User
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.feed.domain.data.PostCommentRequest
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.models.CommentItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CommentSuggestionViewModel {

    /**
     * Ordered catalogue of suggestion groups. The order of this list, not the string ids, decides
     * what emojiList exposes, so "11" and "2" come before "1".
     */
    private val commentList = arrayListOf(
        CommentItem(
            "11",
            "🤝",
            arrayListOf(
                "Thank you so much",
                "Much gratitude",
                "I really appreciate it",
                "Namaste",
                "Jay ho"
            ),
            "angry"
        ),
        CommentItem(
            "2",
            "😤",
            arrayListOf(
                "Hello there",
                "Greetings",
                "Nice meeting you",
                "Keep in touch",
                "Catch you",
                "Bye bye"
            ),
            "crying with single tear"
        ),
        CommentItem(
            "1",
            "😡",
            arrayListOf(
                "Thank you so much",
                "Much gratitude",
                "I really appreciate it",
                "Namaste",
                "Jay ho"
            ),
            "angry"
        ),
        CommentItem(
            "12",
            "💣",
            arrayListOf(
                "Thank you so much",
                "Much gratitude",
                "I really appreciate it",
                "Namaste",
                "Jay ho"
            ),
            "angry"
        ),
        CommentItem(
            "3",
            "👏",
            arrayListOf(
                "So funny!", "Can't stop", " Funny as hell", "Too funny", "Hilarious stuff "
            ),
            "clapping"
        ),
        CommentItem(
            "4",
            "🙏",
            arrayListOf(
                "So sad",
                "Heartbreaking tears",
                "Emotional response",
                "Painful sorrow",
                "Feeling heartbroken today ",
                "Can't hold back"
            ),
            "praying hands"
        ),
        CommentItem(
            "5",
            "😂",
            arrayListOf(
                "So frustrating",
                "Total annoyance",
                "Feeling so agitated",
                "Can't believe it ",
                "Beyond infuriating",
                "Major vexation",
                "Aggravating situation "
            ),
            "laughing"
        ),
        CommentItem(
            "6",
            "👌",
            arrayListOf(
                "So cute ",
                "Adorable love",
                "Lovely moment",
                "Falling in love",
                "Such a cutie",
                "Absolute love"
            ),
            "perfect"
        ),
        CommentItem(
            "7",
            "😔",
            arrayListOf(
                "Perfect",
                "Excellent choice",
                "Well done",
                "Good job",
                "Great work",
                "Absolutely on target"
            ),
            "sad mood"
        ),
        CommentItem(
            "8",
            "😍",
            arrayListOf(
                "Perfect",
                "Excellent choice",
                "Well done",
                "Good job",
                "Great work",
                "Absolutely on target"
            ),
            "heart on eyes"
        ),
        CommentItem(
            "9",
            "🥳",
            arrayListOf(
                "Perfect",
                "Excellent choice",
                "Well done",
                "Good job",
                "Great work",
                "Absolutely on target"
            ),
            "celebration"
        ),
        CommentItem(
            "10",
            "💐",
            arrayListOf(
                "Perfect",
                "Excellent choice",
                "Well done",
                "Good job",
                "Great work",
                "Absolutely on target"
            ),
            "flowers"
        ),
    )

    /**
     * Returns the backing list itself, so any mutation a caller makes through it changes the
     * catalogue for every other caller.
     */
    val emojiList: ArrayList<CommentItem>
        get() = commentList

    private const val TAG = "CommentSuggestionViewModel"
    /**
     * Keyed by post id, it holds the id and text of the comment posted on that post during this
     * process; a later comment on the same post replaces the entry.
     */
    var currentSessionComments: MutableMap<String, CurrentComment> = mutableMapOf()
    var lastTimeComment: Long = 0L

    // Always null, so every comment is posted as a new one.
    fun isCommentExist(postId: String): String? {
        return null
    }

    /**
     * Overwrites any earlier entry for the same post id.
     */
    private fun addToCommentList(postId: String, comment: CurrentComment) {
        currentSessionComments[postId] = comment
    }

    /**
     * True when at least one catalogue entry's comment equals the argument under ==, so matching
     * is exact, including case and surrounding spaces.
     */
    fun isFromQuickComment(comment: String?): Boolean {
        return !commentList.none {
            it.comment == comment
        }
    }

    /**
     * Returns at once; the result arrives through block, which runs inside
     * withContext(Dispatchers.IO), so a callback that touches views must switch threads itself.
     * block receives the comment id on success and null on failure.
     */
    fun addDirectComment(
        scope: CoroutineScope,
        postId: String,
        commentRequest: PostCommentRequest,
        block: (String?) -> Unit
    ) {
        // A non-null id means an earlier comment on this post should be edited instead of a new
        // one being created.
        val commentId = isCommentExist(postId)
        if (commentId != null) {
            CommonUtils.logDebug(TAG, "1")
            updateComment(postId, commentId, scope, commentRequest, block)
        } else {
            scope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        val response =
                            ApiClient.getService(ApiConfig.apiBaseUrl)
                                .postQuickComment(postId, commentRequest)
                        // The session entry is stored before block runs, so a callback that reads
                        // currentSessionComments already sees the new comment.
                        val newComment = CurrentComment(response.id, commentRequest.text)
                        addToCommentList(postId, newComment)
                        block(response.id)
                        CommonUtils.logDebug(TAG, "2")
                    } catch (e: Exception) {
                        CommonUtils.logDebug(TAG, "3")
                        // Any exception from the request, including network failure, is turned
                        // into a null result for the caller and then reported.
                        block(null)
                        e.reportException()
                    }
                }
            }
        }
    }

    /**
     * Edits an existing comment by appending the new text directly to the text stored for the post
     * this session. For example, stored "Hello" and new "Hi" are sent as "HelloHi", with no
     * separator.
     */
    private fun updateComment(
        postId: String,
        commentId: String,
        scope: CoroutineScope,
        request: PostCommentRequest,
        block: (String?) -> Unit
    ) {
        scope.launch {
            withContext(Dispatchers.IO) {
                try {
                    CommonUtils.logDebug(TAG, "5")
                    val comment = currentSessionComments[postId]
                    // This rewrites the caller's request object in place, so its text field holds
                    // the combined string afterwards.
                    request.text = comment?.commentText + request.text
                    ApiClient.getService(ApiConfig.apiBaseUrl)
                        .updateComment(commentId, request)
                    val commentNode = currentSessionComments[postId]
                    // The stored session text changes only after the server call returns, so a
                    // failed update leaves the session entry as it was.
                    commentNode?.commentText = request.text
                    block(commentId)
                } catch (e: Exception) {
                    CommonUtils.logDebug(TAG, "6")
                    // Unlike the create path, this failure is only logged, not reported.
                    block(null)
                }
            }
        }
    }


    /**
     * Fire-and-forget: the work runs in a new IO scope that no lifecycle owns, and the caller gets
     * nothing back.
     */
    fun addDirectQuickComment(
        commentMsg: String, widgetConfig: VerMediaPostWidgetViewConfig
    ) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {

            val commentData =
                widgetConfig.mediaPostWidgetDataConfig.data?.commentData?.data
            // Create request with the current location
            val latLong = CurrentLocationStore.currentLocationData?.latLong
            val address = CurrentLocationStore.currentLocationData?.displayLocation
            // The post id must be non-null; otherwise this throws inside the coroutine and nothing
            // is posted or shown.
            val requestParentId = widgetConfig.mediaPostWidgetDataConfig.id!!
            // A missing address or latLong is sent as null.
            val reqLoc = StoryRequest.Loc(address, if (latLong != null) mutableListOf(latLong.latitude, latLong.longitude) else null)
            val postSource = widgetConfig.mediaPostWidgetDataConfig.data?.postSource
            // Arguments are positional: the chosen message, the post id as parent, the location
            // and post source, and the SUGGESTIONS type as a string.
            val request = PostCommentRequest(
                commentMsg,
                requestParentId,
                null,
                reqLoc,
                null,
                postSource,
                CommentType.SUGGESTIONS.toString()
            )
            // Construct comment item data config
            val commentId = System.currentTimeMillis().toString()
            // The placeholder gets the current time in milliseconds as its id. Its author is read
            // from the stored user JSON; a missing or empty value gives a null user, not an error.
            val user = ApplicationContext.context.getSharedPreferences(
                "USER_PREF",
                Context.MODE_PRIVATE
            ).getString("user_object", "").let {
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    GsonHelper.fromJson(it, User::class.java)
                }
            }
            // The creation time shown is the localized "moments ago" string, not a real timestamp.
            val timestamp =
                ApplicationContext.context.getString(R.string.moments_ago)
            val commentItem = CommentWidgetDataConfig(
                id = commentId,
                type = "comment",
                text = commentMsg,
                userData = user,
                created = timestamp,
                mediaItems = null
            )
            // If the total is null it stays null; only a present count goes up by one.
            widgetConfig.mediaPostWidgetDataConfig.data?.totalComment =
                widgetConfig.mediaPostWidgetDataConfig.data?.totalComment?.plus(1)
            // An existing list gets the placeholder appended; if there is no list yet, a new
            // CommentData holding just this item is created. If the post has no data at all,
            // neither happens.
            commentData?.add(commentItem) ?: widgetConfig.mediaPostWidgetDataConfig.data?.run {
                this.commentData = CommentData(mutableListOf<WidgetDataConfig>(commentItem), null, null)
            }
            // The placeholder is already in the list when the request starts, so the callback can
            // find it by reference and replace it.
            addDirectComment(
                this, widgetConfig.mediaPostWidgetDataConfig.id!!, request
            ) {
                // On failure the placeholder stays in the list with its time-based id.
                if (it != null) updateCommentId(widgetConfig, commentItem, it)
            }
        }
    }

    /**
     * Replaces the placeholder with a fresh item that carries the server-assigned id, keeping the
     * same text and position.
     */
    private fun updateCommentId(
        config: VerMediaPostWidgetViewConfig,
        commentItem: CommentWidgetDataConfig,
        commentId: String
    ) {
        val commentData =
            config.mediaPostWidgetDataConfig.data?.commentData?.data
        // The placeholder is found by identity, so a later comment's placeholder is left alone.
        val index = commentData?.indexOfFirst { it === commentItem } ?: -1
        // If the list was replaced or the placeholder removed in the meantime, there is nothing to
        // update.
        if (index < 0) return
        val text = commentItem.text
        val user = ApplicationContext.context.getSharedPreferences(
            "USER_PREF",
            Context.MODE_PRIVATE
        ).getString("user_object", "").let {
            if (it.isNullOrEmpty()) {
                null
            } else {
                GsonHelper.fromJson(it, User::class.java)
            }
        }
        // A new object is built instead of the placeholder being mutated. The user is re-read and
        // the "moments ago" label fetched again.
        val newCommentItem = CommentWidgetDataConfig(
            id = commentId,
            type = "comment",
            text = text,
            userData = user,
            created = ApplicationContext.context.getString(R.string.moments_ago),
            mediaItems = null
        )
        // Setting at the found index keeps the comment where the user first saw it.
        commentData?.set(index, newCommentItem)
    }

    /**
     * Gives the text an edit would send: the stored session text followed directly by text, as in
     * updateComment. When isCommentExist finds nothing, it returns text unchanged.
     */
    fun getCombineText(postId: String, text: String?): String? {
        return if (isCommentExist(postId) != null) {
            val comment = currentSessionComments[postId]
            "${comment?.commentText + text}"
        } else {
            text
        }
    }
}
