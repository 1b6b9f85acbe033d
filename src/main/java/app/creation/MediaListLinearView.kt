/*
 * Linear staggered media view that stores the media list, owner, post id, title and index callback
 * given to bind for later use. A single branch repeats for every item and depends only on the
 * first item's orientation. reactionData, showIndicators, isGridCall, mediaLimit and
 * enableInteractions are not read.
 */
package app.creation

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.feed.listeners.IndexCallback
import app.ui.binding.PlaceholderBinding
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.User
import com.android.zero.models.ReactionRequireData
import java.util.Objects

class MediaListLinearView protected constructor(context: Context) : LinearLayout(context), IStaggeredMediaView,
    View.OnClickListener {
    override var mainEntityID: String? = null

    val binding: PlaceholderBinding?
        get() = null

    override var postSource: String? = null

    override fun setItemClickListener(callback: (position: Int) -> Unit) {
        itemClickCallback = callback
    }

    /**
     * Assigned only in bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var list: List<MediaItem>
    var user: User? = null
    var indexCallback: IndexCallback? = null
    var postId: String? = null
    var postTitle: String? = null
    /**
     * Assigned only through setItemClickListener; it must be set before anything reads it.
     */
    lateinit var itemClickCallback: (Int) -> Unit

    override fun bind(
        data: List<MediaItem>,
        owner: User?,
        entityId: String?,
        entityTitle: String?,
        listener: IndexCallback?,
        reactionData: ReactionRequireData?,
        showIndicators: Boolean,
        isGridCall: Boolean,
        mediaLimit: Int?,
        enableInteractions: Boolean
    ) {
        indexCallback = listener
        list = data
        user = owner
        postId = entityId
        postTitle = entityTitle

        // Each pass reads data[0], not mediaItem, so every item takes the first item's branch.
        // Three items with a first orientation of 1 run the first branch three times. An empty
        // list runs no passes, so data[0] is never read.
        data.forEach { mediaItem ->
            // The layout is picked from the orientation of the first item
            if (data[0]?.orientation == 1) {
                Objects.requireNonNull(binding)
            } else {
                Objects.requireNonNull(binding)
            }
        }
    }

    override fun onClick(v: View?) {
        Objects.requireNonNull(binding)
    }
}
