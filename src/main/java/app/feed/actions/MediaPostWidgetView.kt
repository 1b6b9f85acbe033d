/*
 * Builds a vertical post view that combines a story header, a comment list, a comment input strip
 * and comment suggestions. Init inflates and binds the layout, sets up the list and a divider, and
 * hands click handling to action objects that are given this view. updateView casts the config and
 * switches sections on or off depending on whether the post is in the feed. It also binds the post
 * and the current user, and shows a question prompt when the post has one. As a
 * CommentListListener it supplies the list, the parent id and a page argument holding at most one
 * comment. A keyboard observer is registered on attach and removed on detach.
 */
package app.feed.actions

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.OptIn
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.zero.R
import com.android.zero.common.base.data.Request
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.data.SendButtonAction
import com.android.zero.feed.data.models.CommentData
import com.android.zero.feed.data.models.CommentWidgetDataConfig
import com.android.zero.feed.data.models.User
import com.android.zero.feed.domain.data.CommentListArgument
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.viewmodels.CommonViewModel
import app.helpers.showView
import app.share.CommonUtils
import app.share.BetweenItemsDividerDecoration
import app.share.dpToPx
import app.share.dpToPxSystem
import app.share.setGradientBackground
import app.share.setOnDebouncedClickListener
import app.share.hideView
import app.share.makeVisible
import app.feed.ui2.CommentListListener
import app.player.AudioVideoPlayerManager
import app.feed.listeners.CommentActions
import app.feed.listeners.WidgetListener
import app.ui.binding.CommentsScreenBinding

@StabilityInferred(parameters = 0)
class MediaPostWidgetView @kotlin.jvm.JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? =
                null /* Type required when inflated from XML - mandatory for Android compatibility */,
        defStyleAttr: Int = 0,
    ) : LinearLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener>, CommentListListener {
    var binding : CommentsScreenBinding
    var configVer: VerMediaPostWidgetViewConfig? = null
    var listener: CommentActions? = null
    private var user: User? = null
    private val menuView: ImageView
    private var keyboardObserver: Observer<Boolean>? = null

    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.ver_post_media_widget_view, this, false)
        addView(root)
        binding = CommentsScreenBinding.bind(root)
        // This is null when the context is null; updateView reads the current user again on every
        // bind.
        user = context?.let { CommonUtils.getCurrentUser(it) }
        val commentSendButtonAction: SendButtonAction = SendButtonAction.EMOJI
        setLayoutParams(LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The double-bang throws if the inflated layout has no menuOption view.
        menuView = findViewById<ImageView>(R.id.menuOption)!!
        binding.commentList.also { recyclerView ->
            val layoutManager = LinearLayoutManager(context,
                RecyclerView.VERTICAL, false)
            layoutManager.isItemPrefetchEnabled = true
            // Prefetching two items readies the first rows before they scroll into view.
            layoutManager.initialPrefetchItemCount = 2
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            // This gives the divider drawable an intrinsic size of 1dp by 2dp, converted to
            // pixels.
            drawable.setSize(
                dpToPxSystem(1f),
                dpToPxSystem(2f)
            )
            drawable.setColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.silver_color
                )
            )
            recyclerView.addItemDecoration(
                BetweenItemsDividerDecoration(drawable)
            )
            recyclerView.layoutManager = layoutManager
            // The int overload of setFocusable exists only from API 26, so older devices skip this
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                recyclerView.setFocusable(View.NOT_FOCUSABLE)
        }
        // The anonymous-comment checkbox and the reply focus listener are wired only when remote
        // config allows anonymous comments.
        if (FirebaseRemoteConfigUtil.canCommentAsAnon()) {
            binding.commentStrip.commentAsAnonCB.setOnCheckedChangeListener(
                ButtonTintCheckListener(this)
            )

            binding.commentStrip.replyET.onFocusChangeListener =
                CommentFocusListener(this)

        }

        // Taps within 1000 ms of the last accepted tap are ignored.
        binding.replyLayout.setOnDebouncedClickListener(1000L, ShowStoryInfoAction(this))
        binding.commentsSuggestion.configure(user, CommentSuggestionListener(
                this,
            ), isAReply = false)
        binding.commentStrip.postComment.setOnDebouncedClickListener(onClick = SubmitCommentAction(this))

        binding.commentStrip.commentEditTextLL.setOnDebouncedClickListener(1000L, ReplyClickAction(this))

        binding.commentStrip.selectMedia.setOnDebouncedClickListener(1000L, SubmitVerMediaPostAction(this))
        // The anonymous option stays hidden whatever the remote config says.
        binding.commentStrip.commentAsAnon.hideView()
        binding.root.setOnClickListener(ToggleTabsClickListener.instance)
    }

    @OptIn(UnstableApi::class)
    fun applySensitiveState() {
        // The comparison with true treats a null flag as not sensitive, so such posts start
        // playing their first video.
        if (configVer?.mediaPostWidgetDataConfig?.data?.isSensitive == true) {
            AudioVideoPlayerManager.getInstance(context).pausePlayer()
        }else{
            binding.storyInfo.playFirstVideo()
        }
    }


    override fun getRecycleView(): RecyclerView {
        return binding.commentList
    }

    override fun updateListener(listener: WidgetListener) {
        // Any listener that is not a CommentActions throws ClassCastException.
        this.listener = listener as CommentActions
    }

    override fun getParentId(): String? {
        // Returns null until updateView has stored a config.
        return configVer?.mediaPostWidgetDataConfig?.id
    }

    override fun updateView(config: WidgetViewConfig) {
        configVer = config as VerMediaPostWidgetViewConfig
        // Views are reset on each bind because they are reused across posts; the trigger is shown
        // again below only when there is a question.
        binding.commentTriggerLL.hideView()
        binding.commentList.showView()
        // A null isFeedView counts as feed view, because only an explicit false takes the else
        // branch.
        if (config.mediaPostWidgetDataConfig.isFeedView != false) {
            // If updateListener has not run yet, the listener is null and the sheet request is
            // skipped.
            listener?.showCommentSheet(this)
            binding.commentStrip.commentReply.makeVisible()
            binding.bottomLL.makeVisible()
        } else {
            binding.replyLayoutOut.hideView()
            binding.commentsSuggestion.hideView()
            binding.commentStrip.commentReply.hideView()
            binding.bottomLL.hideView()
        }
        menuView.makeVisible()
        binding.storyInfo.bindPost(config, listener)
        binding.replyLayout.setGradientBackground(R.color.grey_story_caption,
            this.dpToPx(32f),
            0,
            0
        )
        val currentUser = CommonUtils.getCurrentUser(context)
        user = currentUser
        // The avatar is hidden for a null or empty image URL and is bound at 25 otherwise.
        if (currentUser.imageUrl.isNullOrEmpty()) {
            binding.commentStrip.currentUserImg.hideView()
        } else {
            binding.commentStrip.currentUserImg.makeVisible()
            binding.commentStrip.currentUserImg.bindUser(currentUser, 25)
        }
        binding.userImage.bindUser(user!!, 32)
        // Clears any draft left in the reply field from a previous post.
        binding.commentStrip.replyET.text.clear()
        if (!config.mediaPostWidgetDataConfig.data?.question.isNullOrEmpty()) {
            binding.commentTriggerLL.makeVisible()
            binding.commentTrigger.text = config.mediaPostWidgetDataConfig.data?.question
        }
    }

    override fun updateViewWithPayload(config: WidgetViewConfig, payload: Any?) {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        keyboardObserver = object : Observer<Boolean> {
            override fun onChanged(isOpen: Boolean) {
            }
        }
        // observeForever has no lifecycle owner, so the observer must be removed in
        // onDetachedFromWindow or the LiveData keeps holding it.
        CommonViewModel.isKeyboardOpen.observeForever(keyboardObserver!!)
    }

    /**
     *  Removes the keyboard observer on detachment
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Each attach replaces the field with a new observer, so this removes the most recent one.
        keyboardObserver?.let {
            CommonViewModel.isKeyboardOpen.removeObserver(
                it
            )
        }
    }

    override fun getPageResponse(): CommentListArgument {
        // For three comments, filterIndexed keeps index 0 and yields one item; an empty list is
        // returned as it is.
        val commentData = configVer?.mediaPostWidgetDataConfig?.data?.commentData?.let { postComments ->
            // only the first comment is shown
            val comments = postComments.data?.let { data ->
                if (data.size >= 1) data.filterIndexed { index, _ -> index < 1 } else data
            }?.toMutableList()
            comments?.forEach { comment ->
                if (comment is CommentWidgetDataConfig) {
                    // Each comment is tagged with the config key so later actions know which story
                    // it belongs to.
                    comment.storyId = configVer?.key
                }
            }
            CommentData(comments, null)
        }
        // When the post has no comment data, the commentData argument passed here is null.
        return CommentListArgument(
            request = Request(getParentId()), commentData
        )

    }

    override fun resetList() {

    }

    override fun onCommentAdded(
        firstVisibleItem: Int?,
        parentId: String?,
        isSend: Boolean?,
    ) {
    }


}
