/*
 * Full-screen frame that shows one media post's comment list with a comment box underneath.
 * updateView stores the post's config, registers this view with the presenter and wires the reply,
 * mic and comment-box inputs. getPageResponse builds the first list page from the comments cached
 * on the post and puts a copy of the post at index 0 as a header. Report, hide, add and edit
 * actions go to the presenter, keyed by the post id, so updateListener must run before updateView
 * or every forward is skipped.
 */
package app.feed.actions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.listeners.CommentActions
import app.feed.listeners.WidgetListener
import app.feed.ui2.CommentListListener
import postview.FeedPostView
import app.feed.ui2.FeedActionListener
import app.share.CommonUtils
import app.share.createGradientDrawable
import app.share.dpToPx
import app.share.setGradientBackground
import app.share.setOnDebouncedClickListener
import app.ui.binding.CommentBoxBinding
import app.vaccination.states.GsonHelper
import com.android.zero.R
import com.android.zero.common.base.data.Request
import com.android.zero.feed.data.models.CommentData
import com.android.zero.feed.data.models.MediaPostData
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.domain.data.AddCommentArgument
import com.android.zero.feed.domain.data.CommentListArgument
import com.android.zero.feed.domain.data.HorMediaPostWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

@StabilityInferred(parameters = 0)
class StoryCommentView(
    context: Context, attrs: AttributeSet?, defStyle: Int
) : FrameLayout(context, null), CommentListListener, FeedActionListener, StoryCommentActions, FeedPostView {
    /**
     * Set only by updateListener; while it is null, every forwarded action is silently dropped.
     */
    var presenter: CommentActions? = null
    /**
     * Set only by updateView; until then, ids read from it are null, and toString() turns them
     * into the text "null".
     */
    var config: HorMediaPostWidgetViewConfig? = null
    val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)
    val binding: CommentBoxBinding
    override fun getRecycleView(): RecyclerView =
        binding.recyclerView

    override fun onThumbnailReady(id: String, commentId: String) {
        // The post id comes first and the two callback values follow unchanged.
        presenter?.reportComment(config?.mediaPostWidgetDataConfig?.id.toString(), id, commentId)
    }

    override fun resetList() {
        // Index 1 is the first entry after the post copy that prependParentPost inserts at index
        // 0.
        binding.recyclerView.smoothScrollToPosition(1)
    }

    override fun onErrorReceived(timestamp: String, commentId: String) {
        presenter?.hideComment(config?.mediaPostWidgetDataConfig?.id.toString(), timestamp, commentId)
    }

    override fun onCommentPosted(
        commentText: String,
        replyToUser: String,
        isReply: Boolean,
        replyToId: String,
        argumentInput: AddCommentArgument
    ) {
        // The parent id comes from this view's config, not from argumentInput, and the text and
        // reply-user parameters are not carried into the argument.
        val argument = AddCommentArgument(
            true,
            config?.mediaPostWidgetDataConfig?.id.toString(),
            replyToId,
            argumentInput.commentSuggestion,
            argumentInput.userData,
            argumentInput.audioUrl,
            argumentInput.audioDuration
        )
        presenter?.addComment(argument)
    }

    override fun getParentId(): String? {
        return config?.mediaPostWidgetDataConfig?.id
    }

    /** The key the feed keeps this post's comment pages under (SubmitCachedPagingData): the post's id. */
    override fun getUserId(): String? = getParentId()

    override fun clickComments() = onCommentAdded(null, null, null)

    /**
     * Example: cached comments [c1, c2] become [postCopy, c1, c2], and a later call sees the post
     * copy at index 0 and leaves the list alone, so the header appears once. A null comment list
     * matches neither branch and gets no header. The cached list is changed in place.
     */
    override fun getPageResponse(): CommentListArgument
        {
            // With no config or no cached comments, a fresh empty list is used, and the empty-list
            // branch below still gives it the header.
            val data = config?.mediaPostWidgetDataConfig?.data?.commentData ?: CommentData(ArrayList(), null)

            if (data.data?.isNotEmpty() == true && data.data!![0] !is MediaPostWidgetDataConfig) {
                prependParentPost(data)
            } else if (data.data?.isEmpty() == true) {
                prependParentPost(data)
            }
            return CommentListArgument(Request(getParentId()), data)

        }

    override fun updateListener(widgetListener: WidgetListener) {
        // The listener must implement CommentActions, or this cast throws ClassCastException.
        presenter = widgetListener as CommentActions?
    }
    /**
     * The Gson deep copy lets the header's fields change without touching the live post object.
     */
    fun prependParentPost(data: CommentData){
        config?.mediaPostWidgetDataConfig?.let { post ->

            var myPostCopy: MediaPostWidgetDataConfig? = GsonHelper.deepCopy(post, MediaPostWidgetDataConfig::class.java)
            myPostCopy?.let { item ->
                item.data?.parentPost = post.data?.parentPost?.copy()

                item.data?.parentPost?.data?.mediaItems = post.data?.parentPost?.data?.mediaItems
                item.data?.mediaItems = post.data?.mediaItems

                item.orientationType = 1
                // Clearing commentData stops the header from holding the same list it is being
                // inserted into.
                item.data?.commentData = null
                item.isFeedView = false

                data.data?.add(0,item)
                // After the insert, this keeps the list on the item that was first visible once a
                // layout exists. If nothing is visible yet, it checks again every 500 ms.
                binding.recyclerView.post(object : Runnable {
                    override fun run() {
                        // Relies on the LinearLayoutManager installed in init.
                        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                        if (firstVisibleItem != RecyclerView.NO_POSITION) {
                            val delayTime = 500L
                            Handler(Looper.getMainLooper()).postDelayed({
                                binding.recyclerView.scrollToPosition(firstVisibleItem)
                            }, delayTime)
                        } else {

                            val delayTime = 500L
                            // list not laid out yet, try again later
                            Handler(Looper.getMainLooper()).postDelayed({
                                // Here, this is the anonymous Runnable, so the same check is
                                // posted again.
                                binding.recyclerView.post(this)
                            }, delayTime)
                        }
                    }
                })

            }
        }
    }
    private fun onClick(post: MediaPostData, widgetConfig: HorMediaPostWidgetViewConfig) {
        // The false flag and the null reply fields build an edit request. post.userData must be
        // non-null, or the !! throws.
        val argument = AddCommentArgument(
            false,
            widgetConfig.mediaPostWidgetDataConfig?.id.toString(),
            null,
            null,
            userData = post.userData!!,
            audioUrl = post.getAudioItem()?.audioPath,
            audioDuration = post.getAudioItem()?.duration,
            false,
            null,
            postSource = widgetConfig.mediaPostWidgetDataConfig?.data?.postSource,
            null,
            false
        )
        presenter?.editComment(argument)
    }

    override fun onPageScrolled(itemFirstVisible: Int, itemLastVisible: Int) {
        if (itemFirstVisible <= 0) {
            config?.mediaPostWidgetDataConfig?.id
        }
    }

    override fun onCommentAdded(position: Int?, offset: String?, viewList: Boolean?) {
        binding.commentBox.apply {
            // Focuses the comment input and shows the keyboard; the three parameters are ignored.
            binding.commentET.requestFocus()
            CommonUtils.showKeyboard(binding.commentET, context)
        }
    }

    override fun updateView(widgetConfig: WidgetViewConfig) {
        // Any config type other than HorMediaPostWidgetViewConfig throws here.
        val horizontalConfig = widgetConfig as HorMediaPostWidgetViewConfig
        this.config = horizontalConfig
        val commentBoxView = binding.commentBox
        // This runs before the post-data check, so the sheet is requested even when the method
        // returns early below.
        presenter?.showCommentSheet(this)
        val id = config?.mediaPostWidgetDataConfig?.id
        // Without post data, no click handlers or comment box setup are installed.
        val post = horizontalConfig.mediaPostWidgetDataConfig?.data ?: return
        binding.replyLayout.setOnDebouncedClickListener {
            onClick(post, horizontalConfig)
        }
        binding.micSpeak.setOnClickListener(AddPostCommentClickListener(horizontalConfig, post, this))
        // The post id must be non-null at this point, or the !! throws.
        commentBoxView.addComment(presenter, id!!, horizontalConfig.mediaPostWidgetDataConfig?.data?.postSource, post, horizontalConfig.mediaPostWidgetDataConfig?.data?.commentSuggestions)
    }

    /**
     * Payload updates are ignored; only updateView changes this view.
     */
    override fun updateViewWithPayload(widgetViewConfig: WidgetViewConfig, payload: Any?) {
    }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.story_view, this)
        binding = CommentBoxBinding.bind(this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT)
        // The gradient background uses a zero corner radius.
        background = createGradientDrawable(
            colorRes = R.color.status_bar_color_F2F9FB,
            0,
            context = context
        )
        val layoutManager1 = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        layoutManager1.isItemPrefetchEnabled = true
        // Prefetch brings up to two upcoming items ahead of scrolling.
        layoutManager1.initialPrefetchItemCount = 2

        binding.replyLayout.setGradientBackground(
            colorRes =  R.color.transparent,
            cornerRadius = this@StoryCommentView.dpToPx(100f),
            strokeWidth = this@StoryCommentView.dpToPx(0.6f),
            strokeColor =R.color.silver_color
        )

        // config is still null while init runs, so source is always null here.
        binding.currentUserImage.bindUser(
            user = CommonUtils.getCurrentUser(context), 36, source = config?.mediaPostWidgetDataConfig?.id
        )

        binding.recyclerView.layoutManager = layoutManager1
    }
}
