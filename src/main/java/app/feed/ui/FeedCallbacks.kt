package app.feed.ui

import androidx.annotation.StringRes
import androidx.paging.PagingData
import app.dialogs.FeedNavigator
import com.android.zero.feed.domain.data.AddCommentArgument
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.models.ReactionRequireData
import postview.FeedPostView

/**
 * The feed list screen (ListFeedFragment) as its listeners and post views see it. It is the
 * [FeedView] that FeedViewListener reports to: the FeedView calls are answered by the members
 * below that do the same thing.
 */
interface FeedCallbacks : FeedView {

    fun showSubmit(@StringRes stringId: Int)

    fun isLoggedIn(): Boolean

    fun getFeedConfig(): FeedNavigator

    fun onViewBind(view: FeedPostView)

    fun showLink(link: String, caption: String)

    fun showDialog(title: String, message: String)

    fun submitListData(data: PagingData<WidgetViewConfig>)

    fun postComment(postId: String, authType: String, url: String, commentData: AddCommentArgument)

    fun onNestedFeedLoaded(data: PagingData<WidgetViewConfig>?, isRefresh: Boolean)

    fun onNestedFeedRefreshed(data: PagingData<WidgetViewConfig>?, scrollToTop: Boolean)

    fun onCloseRequested()

    fun onLike(data: ReactionRequireData?)

    fun onDislike(data: ReactionRequireData?)

    override fun showMessage(message: Int) = showSubmit(message)

    override fun submitData(data: PagingData<WidgetViewConfig>) = submitListData(data)

    /** A new top-level comment scrolls the comment list back to its top. */
    override fun updateWidgets(data: PagingData<WidgetViewConfig>?, isTopLevelComment: Boolean) =
        onNestedFeedRefreshed(data, isTopLevelComment)

    override fun submitWidgets(data: PagingData<WidgetViewConfig>?, isTopLevelComment: Boolean) =
        onNestedFeedLoaded(data, isTopLevelComment)

    override fun sendReaction(data: ReactionRequireData?) = onLike(data)

    override fun reactToWidget(data: ReactionRequireData?) = onDislike(data)
}
