/*
 * Constraint-based staggered media view that keeps the arguments of bind in fields for later use:
 * the media list, owner, post id, title and index callback. bind records all of this state before
 * it looks at any item, and its per-item loop acts only on the first three positions.
 * reactionData, showIndicators, isGridCall, mediaLimit and enableInteractions are accepted but
 * never read.
 */
package app.creation

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.feed.listeners.IndexCallback
import app.ui.binding.EmptyBinding
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.User
import com.android.zero.models.ReactionRequireData
import java.util.Objects

class MediaListConstraintView protected constructor(context: Context) : ConstraintLayout(context), IStaggeredMediaView,
    View.OnClickListener {
    override var mainEntityID: String? = null

    val binding: EmptyBinding?
        get() = null

    override var postSource: String? = null

    override fun setItemClickListener(callback: (position: Int) -> Unit) {
        itemClickCallback = callback
    }

    /**
     * Set only by bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var list: List<MediaItem>
    var indexCallback: IndexCallback? = null
    var user: User? = null
    var postId: String? = null
    var postTitle: String? = null
    /**
     * Set only through setItemClickListener; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemClickCallback: (position: Int) -> Unit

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

        // Only indices 0, 1 and 2 have branches. From the fourth item on, the when matches
        // nothing, so in a five-item list the last two items are passed over. An empty list skips
        // the loop.
        for ((index, mediaItem) in data.withIndex()) {
            when (index) {
                0 -> {
                    Objects.requireNonNull(binding)
                }
                1 -> {
                    Objects.requireNonNull(binding)
                }
                2 -> {
                    Objects.requireNonNull(binding)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        Objects.requireNonNull(binding)
    }
}
