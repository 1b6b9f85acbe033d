/*
 * Callbacks a feed screen receives for ready thumbnails, page scrolls and errors. It also receives
 * posted comments, with their text, parent id, GIF flag, reply text and argument.
 */
package app.feed.ui2

import com.android.zero.feed.domain.data.AddCommentArgument

interface FeedActionListener {
    fun onThumbnailReady(videoPath: String, thumbnailPath: String)
    fun onPageScrolled(pageNumber: Int, positionOffsetPixels: Int)
    fun onErrorReceived(source: String, message: String)
    fun onCommentPosted(
        comment: String,
        parentId: String,
        isGif: Boolean,
        replyText: String,
        commentArgument: AddCommentArgument
    )
}
