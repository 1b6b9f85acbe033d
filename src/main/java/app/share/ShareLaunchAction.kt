/*
 * Zero-argument action that starts the media download for sharing and wires its result to a
 * ShareActionHandler built from the same post, item, caption and tracking data.
 */
package app.share

import app.share.CommonUtils
import android.content.Context
import app.models.ShareChannel
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.MediaPostData
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.BooleanRef

/** Starts sharing the post's media item and hands the result to [ShareActionHandler]. */
class ShareLaunchAction(
    private val context: Context,
    private val item: MediaItem?,
    private val post: MediaPostData,
    private val hasWatermark: Boolean,
    private val onFinished: () -> Unit,
    private val tracker: ShareChannel,
    private val postId: String,
    private val caption: String,
    private val sentFlag: BooleanRef,
    private val listener: CommonUtils.ShareTarget
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // hasWatermark is passed as canByPassDeepLink, and onFinished becomes the handler's
        // onShareStarted, which the handler runs first on each result. The same sentFlag and
        // listener reach the share actions, so their state stays shared with the caller.
        downloadMediaForShare(
            context = context,
            mediaItem = item,
            user = post.userData,
            canByPassDeepLink = hasWatermark,
            block = ShareActionHandler(
                onShareStarted = onFinished,
                context = context,
                post = post,
                tracker = tracker,
                postId = postId,
                mediaItem = item,
                caption = caption,
                sentFlag = sentFlag,
                listener = listener
            )
        )
    }
}
