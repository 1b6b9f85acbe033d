/*
 * Contract for a view that shows several media items in a staggered layout: bind supplies the
 * items and post context, callers register an index-taking click listener, and the default
 * onMediaClicked reads mainEntityID to report clicks.
 */
package app.creation

import app.feed.listeners.IndexCallback
import app.share.CommonUtils
import com.android.zero.analytics.SessionTracker
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.User
import com.android.zero.models.ReactionRequireData

interface IStaggeredMediaView {

    var mainEntityID: String?

    fun setItemClickListener(listener: (Int) -> Unit)

    /**
     * Only list, user and reactionRequireData lack defaults; postTitle defaults to an empty
     * string, not null, and overriding implementations cannot declare their own defaults.
     */
    fun bind(
        list: List<MediaItem>,
        user: User?,
        postId: String? = null,
        postTitle: String? = "",
        indexCallback: IndexCallback? = null,
        reactionRequireData: ReactionRequireData?,
        isControlVisible:Boolean = true,
        autoPlay: Boolean = false,
        itemHeight: Int? = null,
        isReadOnly: Boolean = false
    )

    var postSource: String?

    /**
     * Shared click handling. It always logs, but tracks analytics only when mainEntityID is set; a
     * null ID skips tracking.
     */
    fun onMediaClicked() {
        CommonUtils.logDebug("IStaggeredMediaView","id: ${mainEntityID}")
        // let works on a snapshot of the var, so both tracker calls receive the same non-null ID
        // even if mainEntityID changes meanwhile.
        mainEntityID?.let {
            SessionTracker.PostItemAnalytics(0, 0, it)
            SessionTracker.markMediaClick(it)
        }
    }
}
