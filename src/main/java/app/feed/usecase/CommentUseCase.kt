/*
 * Keeps the latest PagingData of widget configs for each key and derives an updated copy after
 * each comment action. postComment, loadMoreComments and deleteComment each call the remote API
 * first. On success they build a new PagingData from getPagingData(key) with insertSeparators or
 * map, store it back under the same key and return it; otherwise they return null. commentStore
 * tracks the comment ids already shown, so pages loaded later can skip duplicates.
 * ensureCommentData gives a parent widget a mutable reply list before replies are added or
 * removed.
 */
package app.feed.usecase

import android.content.Context
import android.content.SharedPreferences
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.feed.data.CommentPagedSource
import app.net.gzip.BaseRemoteDataSource
import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.vaccination.states.GsonHelper
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.CommentData
import com.android.zero.feed.data.models.CommentWidgetDataConfig
import com.android.zero.feed.data.models.User
import com.android.zero.feed.domain.data.CommentStore
import com.android.zero.feed.domain.data.CommentWidgetViewConfig
import com.android.zero.feed.domain.data.DeleteCommentRequest
import com.android.zero.feed.domain.data.EmptyWidgetViewConfig
import com.android.zero.feed.domain.data.ListOrientation
import com.android.zero.feed.domain.data.PostCommentRequest
import com.android.zero.feed.domain.data.WidgetViewConfig
import kotlinx.coroutines.CoroutineScope

class CommentUseCase(
    val viewModelScope: CoroutineScope,
    val commentPagedSource: CommentPagedSource,
    val commentStore: CommentStore,
    val listOrientation: ListOrientation
): PagedRepository(commentPagedSource) {
    /**
     * Each successful action replaces the entry for its key, so the next action on that key builds
     * on the previous result.
     */
    var pagesByKey: HashMap<String, PagingData<WidgetViewConfig>> = HashMap()
    suspend fun postComment(key: String,
                            isQuickComment: Boolean,
                            data: PostCommentRequest
    ): PagingData<WidgetViewConfig>? {
        try {
            // Quick and regular comments go to different endpoints, both keyed by the post id;
            // result.id then becomes the new comment's id.
            val result = if(isQuickComment) {
                 ApiClient.getService(ApiConfig.apiBaseUrl).postQuickComment(data.postId, data)
            } else  ApiClient.getService(ApiConfig.apiBaseUrl).addPostComment(data.postId, data)

            val commentId = result.id
            val text = data.text
            val context = ApplicationContext.context
            // The current user is read from local preferences so the new comment can show its
            // author without another request.
            val sharedPref: SharedPreferences = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            // A missing or empty stored user leaves userData null, not a parse error.
            val userJson = sharedPref.getString("user_object", "")
            val user = if (userJson.isNullOrEmpty()) null else GsonHelper.fromJson(userJson, User::class.java)
            // The widget is built locally with a localized "moments ago" time instead of being
            // fetched back from the server.
            val commentWidgetConfig = CommentWidgetViewConfig(
                commentWidgetDataConfig = CommentWidgetDataConfig(
                    id = commentId,
                    type = "comment",
                    created = context.getString(R.string.moments_ago),
                    userData = user,
                    text = text,
                    mediaItems = data.getMediaItemsFromStoryRequestItems()
                ),
                listOrientation = listOrientation
            )
            // Registering the id lets loadMoreComments skip this comment if a later page returns
            // it.
            commentStore.addComment(commentId)
            // A null commentId means a top-level comment; otherwise data.commentId names the
            // parent whose nested list receives the reply.
            val pagingData: PagingData<WidgetViewConfig> = if(data.commentId == null) {
                // a new top-level comment goes right after the "more comments" widget
                getPagingData(key).insertSeparators { before, after ->
                    if(before?.getTypeInt() == 101) {
                        // insertSeparators runs for every adjacent pair, so the widget is inserted
                        // after each item whose type is 101; returning null adds nothing between
                        // the other pairs.
                        commentWidgetConfig
                    } else null
                }
            } else  {
                getPagingData(key).map {
                    if(it is CommentWidgetViewConfig) {
                        if(it.commentWidgetDataConfig.id == data.commentId) {
                            // Only the matching parent is copied and given the reply; every other
                            // item passes through as the same object.
                            val copy = it.getCopy() as CommentWidgetViewConfig
                            ensureCommentData(copy).data!!.add(commentWidgetConfig.commentWidgetDataConfig)
                            copy
                        } else {
                            it
                        }
                    } else {
                        it
                    }
                }
            }
             pagesByKey[key] = pagingData
            return pagingData
        } catch (e: Exception) {
            // Any failure, whether from the network, parsing or the cast, returns null instead of
            // throwing, so callers must handle a null page.
            return null
        }
    }

    /**
     * An unseen key gets an empty PagingData, which is stored, so the first action on that key
     * works on an empty list.
     */
    fun getPagingData(key: String): PagingData<WidgetViewConfig> {
        var pagingData = pagesByKey[key]
        if(pagingData == null) {
            pagingData = PagingData.empty<WidgetViewConfig>()
        }
        pagesByKey[key] = pagingData
        return pagingData
    }

    /**
     * A missing CommentData becomes one with an empty ArrayList and null other fields. One with
     * null or empty data gets a fresh ArrayList. The widget is changed in place, and the resulting
     * CommentData is returned.
     */
    private fun ensureCommentData(commentWidgetViewConfig: CommentWidgetViewConfig): CommentData {
        var commentData = commentWidgetViewConfig.commentWidgetDataConfig.commentData
        if (commentData == null) {
            commentWidgetViewConfig.commentWidgetDataConfig.commentData = CommentData(ArrayList(), null, null)
        } else if(commentData.data.isNullOrEmpty()) {
            commentWidgetViewConfig.commentWidgetDataConfig.commentData!!.data = ArrayList()
        }
        return commentWidgetViewConfig.commentWidgetDataConfig.commentData!!
    }

    suspend fun loadMoreComments(
        key: String,
        widgetDataId: String,
        nextUrl: String,
        reset: Boolean,
    ): PagingData<WidgetViewConfig>? {
        val request = Request(uri = nextUrl)
        val result =  ApiClient.getService(ApiConfig.apiBaseUrl).fetchComment(request.uri!!)

        // A null or empty response returns null, and nothing is stored for the key.
        if(result != null && !result.data.isNullOrEmpty()) {
            val pagingData = getPagingData(key).map {
                if(it is CommentWidgetViewConfig) {
                    if(it.commentWidgetDataConfig.id == widgetDataId) {
                        ensureCommentData(it).apply {
                            // With reset, the old replies, their ids in commentStore and
                            // previousData are cleared, so the fetched page replaces the list
                            // instead of extending it.
                            if(reset) {
                                previousData = null
                                commentStore.clearList(getAllCommentIds())
                                data?.clear()
                            }
                            for(comment in result.data!!) {
                                // Without reset, ids already stored are skipped: if a and b are
                                // stored and the page holds b and c, only c is appended. With
                                // reset, every fetched comment is added.
                                if(!commentStore.commentExisted(comment.id) || reset) {
                                    commentStore.addComment(comment.id)
                                    data?.add(comment)
                                }
                            }
                            // The response's nextData is kept on the parent so a later load can
                            // continue from it.
                            this.nextData = result.nextData
                        }
                        // The updated parent is returned as a copy, so the new PagingData holds a
                        // new instance for it.
                        it.getCopy() as WidgetViewConfig
                    } else {
                        it
                    }
                } else {
                    it
                }
            }
            pagesByKey[key] = pagingData
            return pagingData
        }
        return null
    }

    suspend fun deleteComment(
        pagingKey: String,
        parentWidgetDataId: String,
        commentId: String
    ): PagingData<WidgetViewConfig>? {
        // The local list changes only when the server delete reports success.
        val isSuccess = BaseRemoteDataSource.asynDeleteComment(DeleteCommentRequest(pagingKey, commentId))
        if(isSuccess) {
            val  pagingData = getPagingData(pagingKey).map {
                if (it is CommentWidgetViewConfig) {
                    // The item whose key equals commentId is the deleted comment itself and
                    // becomes an empty widget. The parent matched by parentWidgetDataId instead
                    // loses the reply from its nested list.
                    if(commentId == it.key) {
                        EmptyWidgetViewConfig()
                    } else {
                        if(parentWidgetDataId == it.key) {
                            val commentData = ensureCommentData(it)
                            val comment = commentData.data?.firstOrNull {
                                it.id == commentId
                            }
                            if(comment != null) {
                                commentData.data?.remove(comment)
                            }
                            // Falls back to the original item when getCopy gives null.
                            it.getCopy() ?: it
                        } else {
                            it
                        }
                    }
                } else{
                    it
                }
            }
            pagesByKey[pagingKey] = pagingData
            return pagingData
        }
        return null
    }
}
