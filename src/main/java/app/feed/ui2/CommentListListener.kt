/*
 * Contract a comment list screen implements, exposing its page arguments, recycler view and parent
 * id, list reset and comment-added notices.
 */
package app.feed.ui2

import androidx.recyclerview.widget.RecyclerView
import com.android.zero.feed.domain.data.CommentListArgument

interface CommentListListener {

    fun getPageResponse(): CommentListArgument

    fun getRecycleView(): RecyclerView?

    fun getParentId(): String?

    fun resetList()

    fun onCommentAdded(position: Int?, parentId: String?, isAdded: Boolean?)
}
