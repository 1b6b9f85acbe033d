/*
 * Routes comment, reaction, share and delete events from feed widgets to the navigator, the local
 * comment store, the paging data source and the FeedView. Reply-comment reactions go to the
 * ReplyCommentHandler base through an anonymous CommentReactionActions, which reloads a comment
 * thread and pushes it back into the list. Most data work runs on the lifecycle scope with
 * launchWhenResumed, so it waits until the owner is resumed. Results reach listView through
 * updateWidgets, submitWidgets or submitData. Changed paging data is stored in
 * dataSource.pagingData before it is submitted, so a later hide starts from the latest list.
 */
package app.feed.listeners

import android.content.Context
import android.view.Gravity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.PagingData
import androidx.paging.map
import androidx.transition.Slide
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.CommentWidgetDataConfig
import com.android.zero.feed.data.models.Mode
import com.android.zero.feed.domain.data.AddCommentArgument
import com.android.zero.feed.domain.data.PostCommentRequest
import com.android.zero.feed.domain.data.ReactionRequest
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.models.ReactionRequireData
import com.android.zero.short_page.ShortPageFragment
import com.android.zero.viewmodels.CommentSuggestionViewModel
import com.android.zero.viewmodels.CommonViewModel
import app.base.BaseActivity
import app.dialogs.FeedNavigator
import app.feed.reaction.ReactionActions
import app.feed.ui.FeedView
import app.feed.ui2.CommentListListener
import app.feed.usecase.ReplaceWithEmptyMapper
import app.helpers.reportException
import app.share.ContentType
import app.share.openFragment
import app.share.openImagePreview
import kotlinx.coroutines.launch

/**
 * The constructor values are shared by the anonymous reaction handler and by every override below.
 * feedViewDataListener owns both localStore (comments) and dataSource (paging data).
 */
class FeedViewListener(

    val listView: FeedView,
    val scope: LifecycleCoroutineScope,
    val feedNavigator: FeedNavigator,
    val feedViewDataListener: ReactionActions,
    isSearchEnable: Boolean

) : CommentActions,
    ReplyCommentHandler(
        listView,
        object : CommentReactionActions {

            /**
             * Loads the comments that follow commentId under parentId with reset = false, so the
             * page is merged into the shown list through updateWidgets instead of replacing the
             * thread.
             */
            override fun reactToComment(parentId: String, commentId: String) {

                scope.launchWhenResumed {
                    // The value from getUserId is passed as the first argument of
                    // loadMoreComments.
                    val list = listView.getUserId()
                    val data =
                        feedViewDataListener.localStore.loadMoreComments(
                            list,
                            parentId,
                            commentId,
                            reset = false
                        )
                    listView.updateWidgets(data, false)

                }
            }

            override fun reactToCommentWithCallback(
                parentId: String,
                commentId: String,
                callback: () -> Unit
            ) {

                scope.launchWhenResumed {
                    val list = listView.getUserId()
                    // reset = true replaces the thread with the fetched page. It goes through
                    // submitWidgets, while added comments go through updateWidgets.
                    val data = feedViewDataListener.localStore.loadMoreComments(
                        list,
                        parentId,
                        commentId,
                        reset = true
                    )
                    listView.submitWidgets(data, false)
                    // The callback runs only when comments were found. With no result the
                    // caller gets no signal.
                    if (data != null) {
                        callback?.invoke()
                    }
                }
            }

        }, feedViewDataListener
    ) {


    override fun showCommentSheet(args: CommentListListener) {
        listView.applyState(args)
    }

    override fun addComment(addCommentArguments: AddCommentArgument) {
        feedNavigator.showAddComment(addCommentArguments)
    }

    override fun postComment(
        request: CommentWidgetDataConfig,
        postRequest: PostCommentRequest,
        commentMessage: String,
        callback: (String?) -> Unit
    ) {
        // This uses plain launch, not launchWhenResumed, so posting starts at once even when the
        // owner is not resumed.
        scope.launch {
            try {
                // The coroutine scope is passed on, and callback gets the String result from
                // addDirectComment.
                CommentSuggestionViewModel.addDirectComment(
                    this,
                    commentMessage,
                    postRequest,
                    callback
                )
            } catch (ex: Exception) {
                // A thrown exception reaches the caller as a null result, so null means failure,
                // and it is also reported.
                callback(null)
                ex.reportException()
            }
        }
    }

    override fun submitReaction(
        request: ReactionRequest,
        commentRequireData: ReactionRequireData?,
        callback: (Boolean) -> Unit
    ) {
        // The view is updated before the request is sent, so the reaction shows before the
        // callback reports the outcome.
        listView.sendReaction(commentRequireData)
        feedViewDataListener.sendReaction(request, commentRequireData, callback)
    }

    override fun showMediaPost(
        widgetConfig: VerMediaPostWidgetViewConfig,
        isPoster: Boolean,
        isAdProcessing: Boolean,
        selectedEndCard: Int?,
        isCommentEnable: Boolean,
        suggestedFragmentTitle: String?,
        enableSelection: Boolean
    ) {
        // The feed list opens only when the orientation type is 1 or comments are enabled.
        // Otherwise the call does nothing. Arguments are passed under other names: isAdProcessing
        // as openLatestFirst, selectedEndCard as adapterPosition, suggestedFragmentTitle as
        // levitateId and enableSelection as isNotification. A null key becomes an empty string.
        if (feedViewDataListener.listOrientation.listOrientationType == 1 || isCommentEnable) {
            feedNavigator.showFeedList(
                widgetConfig.key.orEmpty(),
                isPoster,
                true,
                openLatestFirst = isAdProcessing,
                adapterPosition = selectedEndCard,
                levitateId = suggestedFragmentTitle,
                isNotification = enableSelection
            )
        }
    }

    override fun shareMediaPost(widgetConfig: VerMediaPostWidgetViewConfig, position: Int, view: Context) {

        val data = widgetConfig.mediaPostWidgetDataConfig.data
        // A video item outside the fallback feed takes the short-page branch. Anything else opens
        // the image preview. A RESHARE video enters this branch but then fails the mode check, so
        // neither screen opens for it.
        if (data?.mediaItems?.get(position)?.isVideo() == true && !CommonViewModel.isFallBackFeed) {
            // Reshared videos are not opened in the short page
            if (widgetConfig.mediaPostWidgetDataConfig.data?.mode != Mode.RESHARE) {
                // The type is set on a copy, so the widget's own config keeps its original type.
                val currentRequest = widgetConfig.mediaPostWidgetDataConfig.copy()
                currentRequest.type = "media_post_video"
                val fragment = ShortPageFragment.newInstance(
                    currentRequest,
                    position,
                    null,
                    null,
                    false,
                    false
                )
                // The page slides in from the right and out to the left, 300 ms each way.
                fragment.enterTransition = (Slide(Gravity.RIGHT).apply {
                    duration = 300
                })
                fragment.exitTransition = (Slide(Gravity.LEFT).apply {
                    duration = 300
                })
                // The fragment is added over android.R.id.content of the current activity, so it
                // covers the whole content area.
                val activity = ApplicationContext.activityContext as BaseActivity
                activity.supportFragmentManager.openFragment(fragment, android.R.id.content)
            }
        } else {
            view.openImagePreview(
                position,
                data?.mediaItems,
                data?.userData,
                postId = widgetConfig.mediaPostWidgetDataConfig.id,
                title = data?.title
            )
        }
    }

    override fun updateComment(
        postId: String,
        isReply: Boolean,
        postRequest: PostCommentRequest,
        callback: (Boolean) -> Unit
    ) {
        // The store call and the list update go through the ListFeedFragment's dataSource object,
        // not this listener's own fields. The edited comment therefore lands in that fragment's
        // list.
        val fragment = feedNavigator.fragment as ListFeedFragment
        val src = fragment.dataSource
        src.scope.launchWhenResumed {
            val comment = src.feedViewDataListener.localStore.postComment(postId, isReply, postRequest)
            if (comment == null) {
                // A null result from postComment means the update failed. The list is left
                // unchanged.
                callback(false)
            } else {
                callback(true)
                // The second argument is true only when postRequest has no commentId.
                src.listView.updateWidgets(comment, postRequest.commentId == null)
            }
        }
    }

    // On success the new paging data is stored first, then submitted and the feed refreshed. A
    // null result only shows the unable_to_delete message.
    fun deletePost(postId: String) {

        scope.launchWhenResumed {
            val data = feedViewDataListener.dataSource.deletePost(postId)

            if (data != null) {

                updatePagingData(data)
                listView.submitData(data)
                listView.refreshFeed()

            } else {
                listView.showMessage(R.string.unable_to_delete)
            }
        }

    }

    override fun deleteComment(postId: String, parentCommentId: String, commentId: String) {

        scope.launchWhenResumed {
            // A null result shows the same unable_to_delete message as deletePost. Otherwise the
            // returned widgets are merged through updateWidgets.
            val data = feedViewDataListener.localStore.deleteComment(postId, parentCommentId, commentId)
            if (data == null) {
                listView.showMessage(R.string.unable_to_delete)
            } else {
                listView.updateWidgets(data, false)
            }
        }

    }

    override fun editComment(editArgs: AddCommentArgument) {
        // Editing and adding share the same add-comment screen, and the arguments decide which one
        // it is.
        feedNavigator.showAddComment(editArgs)
    }

    override fun hideComment(reason: String, text: String?, commentId: String) {

        // The report dialog gets the text (or "") and the reason. Its completion lambda is empty,
        // so the result is ignored here.
        feedNavigator.openReportAbuseDialog(
            ContentType.comment, commentId,
            feedViewDataListener, scope, text ?: "", reason
        ) {

        }

    }

    override fun reportComment(contentId: String, commentId: String, anonymousId: String?) {
        // This uses the same comment report dialog as hideComment, with anonymousId (or "") and
        // contentId in those two slots. The result is ignored here as well.
        feedNavigator.openReportAbuseDialog(
            ContentType.comment, commentId,
            feedViewDataListener, scope, anonymousId ?: "", contentId
        ) {

        }
    }

    override fun hideCommentSheet(commentId: String) {

        // This opens the dialog as ContentType.story with empty text and reason. The list changes
        // only when the dialog returns true.
        feedNavigator.openReportAbuseDialog(
            ContentType.story, commentId,
            feedViewDataListener, scope, "", ""
        ) {
            if (it) {
                scope.launchWhenResumed {
                    val pagingData = feedViewDataListener.dataSource.pagingData
                    // The widget matching commentId is replaced by mapping each item of the
                    // current paging data through ReplaceWithEmptyMapper.
                    val data = pagingData?.map(ReplaceWithEmptyMapper(commentId)::invoke)
                    if (data != null) {
                        updatePagingData(data)
                        listView.submitData(data)
                    } else if (commentId != "page_loader_feed") {
                        listView.showMessage(R.string.unable_to_delete)
                    }
                }
            }

        }

    }

    override fun removeReaction(
        request: ReactionRequest,
        commentRequireData: ReactionRequireData?,
        callback: (Boolean) -> Unit
    ) {
        // The view is updated through reactToWidget before the request is sent. commentRequireData
        // goes only to the view, not to removeReaction.
        listView.reactToWidget(commentRequireData)
        feedViewDataListener.removeReaction(request, callback)
    }

    // This is the only write to dataSource.pagingData here. hideCommentSheet reads that value
    // back, so a hide builds on the result of an earlier delete or hide.
    fun updatePagingData(pagingData: PagingData<WidgetViewConfig>) {
        feedViewDataListener.dataSource.pagingData = pagingData
    }

}
