/*
 * A frame that shows only the first item of a media list inside a CloseMediaView, centred and
 * sized by that item's orientation. Each call to bind stores the list, user, post id and title in
 * fields, then removes old children and rebuilds the child view. ClickHandler later reads those
 * fields to open a preview. A click opens an image preview at index 0, except when a callback is
 * set and the item is a video: then index 0 is reported to the callback instead.
 */
package app.creation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.util.UnstableApi
import app.feed.listeners.IndexCallback
import app.share.dpToPx
import app.share.setSafeClickListener
import app.share.openImagePreview
import app.share.setOnDebouncedClickListener
import com.android.zero.creation.ui.CloseMediaView
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.User
import com.android.zero.models.ReactionRequireData

@UnstableApi
class MediaItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    IStaggeredMediaView {
    override var mainEntityID: String? = null
    override var postSource: String? = null
    lateinit var view: View
    var callback: IndexCallback? = null
    lateinit var list: List<MediaItem>
    var user: User? = null
    var postId: String? = null
    var postTitle: String? = ""
    /**
     * Replaced on every bind, so sizes from an earlier item never carry over to the next one.
     */
    var params: LayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    /**
     * Needs an earlier bind with a non-empty list, because view is lateinit and assigned only
     * there. Without it, UninitializedPropertyAccessException is thrown.
     */
    override fun setItemClickListener(clickListener: (Int) -> Unit) {
        view.setSafeClickListener(ClickHandler(this, 0))
    }

    override fun bind(
        list: List<MediaItem>,
        user: User?,
        postId: String?,
        postTitle: String?,
        callback: IndexCallback?,
        reactionRequireData: ReactionRequireData?,
        showReactionCount: Boolean,
        doNotSetClickListener: Boolean,
        customHeight: Int?,
        hideMediaIcon: Boolean,
    ) {
        this.callback = callback
        this.list = list
        this.user = user
        this.postId = postId
        this.postTitle = postTitle
        // Clearing comes before the empty check. An empty list therefore leaves the frame blank,
        // with the fields already overwritten.
        removeAllViews()
        if (list.isEmpty()) return
        if (list.isNotEmpty()) {
            view =
                CloseMediaView(context).apply {
                    bindMedia(
                        list[0],
                        0,
                        postId,
                        reactionRequireData,
                        showReactionCount,
                        showPlayPauseImage = !hideMediaIcon,
                    )
                }
        }
        // sets the height width according to original media items orientation
        params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        when (list[0].orientation) {
            // Orientation 0 gets 200x300 dp and 2 gets 250x250 dp. Other values keep the
            // MATCH_PARENT params.
            0 -> {
                params.height = this.dpToPx(300f)
                params.width = this.dpToPx(200f)
            }

            2 -> {
                params.height = this.dpToPx(250f)
                params.width = this.dpToPx(250f)
            }
        }
        // A custom height in dp overrides the orientation height but keeps its width. For example,
        // orientation 0 with customHeight 180 gives a view 200 dp wide and 180 dp high.
        customHeight?.run { params.height = this@MediaItemView.dpToPx(this.toFloat()) }
        params.gravity = Gravity.CENTER
        addView(view, params)

        if (!doNotSetClickListener) {
            view.setOnDebouncedClickListener {
                // The same name is passed to openImagePreview, so the tapped view and the preview
                // share one transition name.
                view.transitionName = "transition_index_0"
                if (callback != null) {
                    if (list[0].isVideo()) {
                        callback.onIndexChanged(0)
                    } else {
                        context.openImagePreview(
                            index = 0,
                            items = list,
                            user = this.user,
                            postId = postId,
                            title = postTitle,
                            view = view,
                            transitionName = "transition_index_0",
                        )
                    }
                } else {
                    context.openImagePreview(
                        index = 0,
                        items = list,
                        user = this.user,
                        postId = postId,
                        title = postTitle,
                        view = view,
                        transitionName = "transition_index_0",
                    )
                }
            }
        }
    }
}
