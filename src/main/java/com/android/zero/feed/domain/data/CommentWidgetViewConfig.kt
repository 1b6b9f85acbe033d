/*
 * Builds the view config for a comment widget, keyed by the data config's id and reporting view
 * type 105. getNestedCommentData turns the replies in commentData.data into child configs. Each
 * child carries the parent id, and the children at the edges of the page carry paging cursors.
 * getCopy returns a copy whose reply list and media items are rebuilt one item at a time from this
 * instance, so the copy does not share those lists.
 */
package com.android.zero.feed.domain.data

import app.vaccination.states.GsonHelper
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.CommentData
import com.android.zero.feed.data.models.CommentNext
import com.android.zero.feed.data.models.CommentWidgetDataConfig
import com.android.zero.feed.data.models.MediaItem

class CommentWidgetViewConfig(
    val commentWidgetDataConfig: CommentWidgetDataConfig,
    val listOrientation: ListOrientation
) :
    WidgetViewConfig() {

    /**
     * Set to true, together with parentCommentId, only on the children that getNestedCommentData
     * creates.
     */
    var nestedComment: Boolean = false
    var parentCommentId: String? = null
    /**
     * Paging cursors that are placed on the first and last reply of a nested page; they stay null
     * on other items.
     */
    var commentPrevious: CommentNext? = null
    var commentNext: CommentNext? = null

    override fun getKey(): String? {
        return commentWidgetDataConfig.id
    }

    override fun getTypeInt(): Int {
        return 105
    }

    fun getNestedCommentData(
        id: String?,
        lastIndex: Int,
        commentNext: CommentNext?,
        commentPrevious: CommentNext?
    ):
            List<WidgetViewConfig>? {

        // Orientation type 1 gets no nested comment list
        if (listOrientation.listOrientationType == 1) {
            return null
        }

        // Returns null when commentData or its data list is null, and an empty list gives an empty
        // result. Each element is cast to CommentWidgetDataConfig, so any other subtype throws a
        // ClassCastException.
        val comments: ArrayList<WidgetViewConfig>? = commentWidgetDataConfig.commentData?.data?.let {
            val commentViewConfigs = ArrayList<WidgetViewConfig>(it.size)

            it.forEachIndexed { index, commentWidgetDataConfig ->
                val commentWidgetViewConfig = CommentWidgetViewConfig(
                    commentWidgetDataConfig as CommentWidgetDataConfig,
                    listOrientation)
                commentWidgetViewConfig.nestedComment = true
                commentWidgetViewConfig.parentCommentId = id
                // Only the first reply gets the previous cursor, and only when one is passed in.
                if (index == 0 && commentPrevious != null) {
                    commentWidgetViewConfig.commentPrevious = commentPrevious
                }
                // The next cursor goes on the item at lastIndex - 1, so lastIndex works as a
                // count. For example, with lastIndex 3 the third reply (index 2) gets the cursor.
                // If lastIndex is outside 1..size, no item gets it, and a null commentNext is
                // still assigned.
                if (index == lastIndex - 1) {
                    commentWidgetViewConfig.commentNext = commentNext
                }
                commentViewConfigs.add(commentWidgetViewConfig)
            }

            commentViewConfigs
        }

        return comments
    }


    /**
     * Returns null if GsonHelper.deepCopy returns null, and in that case the loops below change
     * nothing.
     */
    fun getCopy(): CommentWidgetViewConfig? {
        val commentWidgetViewConfig = GsonHelper.deepCopy(this, CommentWidgetViewConfig::class.java)
        // The copy's reply list and media are emptied first, so they can be refilled with per-item
        // copies from this instance.
        commentWidgetViewConfig?.commentWidgetDataConfig?.commentData?.data = ArrayList()
        commentWidgetViewConfig?.commentWidgetDataConfig?.mediaItems?.clear()

        // Media items are added to the copy only when its mediaItems list is non-null after the
        // copy.
        commentWidgetDataConfig.mediaItems?.forEach { mediaItem ->
            commentWidgetViewConfig?.commentWidgetDataConfig?.mediaItems?.let { items ->
                GsonHelper.deepCopy(mediaItem, MediaItem::class.java)?.let { items.add(it) }
            }
        }

        // Each reply is copied as a WidgetDataConfig and cast back to CommentWidgetDataConfig. Its
        // media list is then rebuilt from the source reply's items, and the reply is added only
        // when the copy has commentData.
        commentWidgetDataConfig.commentData?.data?.forEach { widgetDataConfig ->
            commentWidgetViewConfig?.commentWidgetDataConfig?.commentData?.data?.let { copiedData ->
                GsonHelper.deepCopy(widgetDataConfig, WidgetDataConfig::class.java)?.let { copiedConfig ->
                    val copiedCommentConfig = copiedConfig as CommentWidgetDataConfig
                    copiedCommentConfig.mediaItems?.clear()
                    (widgetDataConfig as CommentWidgetDataConfig).mediaItems?.forEach { mediaItem ->
                        copiedCommentConfig.mediaItems?.let { items ->
                            GsonHelper.deepCopy(mediaItem, MediaItem::class.java)?.let { items.add(it) }
                        }
                    }
                    copiedData.add(copiedConfig)
                }
            }
        }

        return commentWidgetViewConfig

    }

}
