/*
 * Renders one feed comment: author name, avatar and labels, text, timestamp, location, attached
 * visual media or audio, vote state and a list of nested replies. bind fills every view from a
 * CommentWidgetViewConfig and attaches click listeners that receive this view and the config. The
 * WidgetView overrides cast the generic config and call bind. The listener field, set through
 * updateListener, supplies delete, report and reply-paging calls and is passed to the nested
 * WidgetAdapter, so it has to be set before bind for the replies to receive it. Vote counts live
 * in the config's data object; updateReactionCounts changes them and redraws only the vote views.
 */
package app.feed.actions

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.RecyclerView
import extensions.hasItems
import app.feed.listeners.BaseCommentReactionListener
import app.feed.listeners.WidgetListener
import app.feed.ui.ActionClickListener
import app.feed.ui.ReactionInfoFragment
import app.helpers.loadImage
import app.links.underline
import extensions.orZero
import app.share.TransitionType
import app.share.dpToPx as convertDpToPx
import app.share.createGradientDrawable
import app.share.dpToPx
import app.share.getColorRes
import app.share.hideView
import app.share.makeVisible
import app.share.openFragment
import app.share.setGradientBackground
import app.share.setSafeClickListener
import app.ui.binding.CommentWidgetViewBinding
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.feed.domain.data.CommentWidgetViewConfig
import com.android.zero.feed.domain.data.UserListArgument
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.feed.presentation.recycleview.NestedCommentLayoutManager
import feed.widget.WidgetAdapter
import java.util.Locale

/**
 * Also acts as PopupMenu.OnMenuItemClickListener, so a popup menu that uses this view as its
 * listener sends its delete and report items to onMenuItemClick.
 */
class CommentWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, null), PopupMenu.OnMenuItemClickListener, WidgetView<WidgetViewConfig, WidgetListener> {

    /**
     * Assigned in init after the layout is inflated into this view, so every later access finds
     * the inflated children.
     */
    var binding: CommentWidgetViewBinding
    /**
     * Holds the last config passed to bind and is null before that. onMenuItemClick and the
     * parentId getter read it.
     */
    var config: CommentWidgetViewConfig? = null
    /**
     * Null until updateListener runs; while it is null, the safe calls below skip delete, report
     * and load-more requests.
     */
    var listener: BaseCommentReactionListener? = null

    /**
     * Becomes true when the highlight sequence starts. Together with clearing the data's highlight
     * flag, it keeps a rebind from replaying that sequence on this view.
     */
    private var highlightShown = false
    /**
     * Returns the bound comment's own id, or null before bind; showReactionList builds its request
     * path from it.
     */
    private val parentId: String?
        get() = config?.commentWidgetDataConfig?.id

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val inflater = LayoutInflater.from(context)
        // Inflates with this view as root, so CommentWidgetViewBinding.bind(this) on the next line
        // resolves the children directly.
        inflater.inflate(R.layout.comment_widget_view, this)
        binding = CommentWidgetViewBinding.bind(this)
        binding.commentBg.background = createGradientDrawable(
            R.color.bg_color_light_grey, dpToPx(10f), context = context
        )
        // The reply list prefetches two items ahead, and nested scrolling is turned off on this
        // container.
        val layoutManager = NestedCommentLayoutManager(context, RecyclerView.VERTICAL, false)
        layoutManager.isItemPrefetchEnabled = true
        layoutManager.initialPrefetchItemCount = 2
        this.isNestedScrollingEnabled = false
        binding.commentList.layoutManager = layoutManager
        binding.userLabel.setGradientBackground(R.color.color_FCF3F6, dpToPx(8f), 0, 0)
    }

    @UnstableApi
    fun bind(config: CommentWidgetViewConfig) {
        binding.rootView.setOnLongClickListener(CommentLongClickListener(this,config))
        this.config = config
        // Top-level comments get 16dp sides and top with 12dp bottom. Nested replies sit flush
        // horizontally with only an 8dp top inset.
        if (!config.nestedComment) {
            this.setPadding(dpToPx(16f), dpToPx(16f), dpToPx(16f), dpToPx(12f))
        } else {
            this.setPadding(0, dpToPx(8f), 0, 0)
        }
        val commentDetail = config.commentWidgetDataConfig

        // Capitalises the first letter using the default locale; null text stays null.
        val commentText = commentDetail.text?.capitalize(Locale.getDefault())
        val userDetail = commentDetail.userData
        val userName = userDetail?.name?.capitalize(Locale.getDefault())

        userDetail?.let {
            binding.userName.bindUser(
                it,
                fontResource = R.font.sans_regular
            )
        }
        binding.commentText.text = commentText
        // Like the name binding above, the image is bound only when userData is present.
        userDetail?.let { binding.userImage.bindUser(it, 36) }
        binding.timestampText.text = commentDetail.created
        val profession = commentDetail.userData?.profession
        binding.titleText.text =
            "${commentDetail.userData?.getColoredProfessionText()} • ${config?.commentWidgetDataConfig?.location?.text}"
        binding.titleText.text = config?.commentWidgetDataConfig?.location?.text
        // The label chip is shown only when the user has a non-null label string.
        val userName1 = userDetail?.getLabelsAsString()
        if (userName1 != null) {
            binding.userLabel.makeVisible()
            binding.userLabel.text = userName1
        } else {
            binding.userLabel.hideView()
        }
        // Visual media only; audio is excluded here and handled separately by playerControl.
        val tagList = commentDetail.getAllVisualMediaRemoveAudios()
        binding.contentLayout.background = createGradientDrawable(
            R.color.white,
            convertDpToPx(60f),
            convertDpToPx(0f),
            0,
            context
        )
        val audioContent = config.commentWidgetDataConfig.getAudioItem()

        binding.playerControl.apply {
            if (audioContent != null) {
                this.show()
                // Play is handled by MediaAudioClickListener with this controller and view. Pause
                // hides the controller rather than pausing through a listener here.
                findViewById<ImageView>(R.id.exo_play).setOnClickListener(
                    MediaAudioClickListener(
                        this,
                        this@CommentWidgetView,
                        audioContent
                    )
                )
                findViewById<ImageView>(R.id.exo_pause).setOnClickListener {
                    this.hide()
                }
            } else {
                this.hide()
            }
        }

        binding.mediaView.apply {
            // The media view and its card container are shown or hidden together, depending on
            // whether any visual items remain.
            if(tagList.hasItems()) {
                setMediaItems(null, tagList, false, config.commentWidgetDataConfig.userData, false, "", null, null)
                binding.cardContainer.visibility = View.VISIBLE
                makeVisible()
            } else {
                hideView()
                binding.cardContainer.visibility = View.GONE
            }
        }

        // Type 1 is a compact preview: two ellipsized lines with no reply or load-more actions.
        // Any other value shows them. The commentNext check further down can still reveal
        // loadMoreLL in the compact case.
        when (config.listOrientation.listOrientationType) {
            1 -> {
                binding.commentText.maxLines = 2
                binding.commentText.ellipsize = TextUtils.TruncateAt.END
                binding.loadMore.visibility = View.GONE
                binding.replyAction.visibility = View.GONE
                binding.loadMoreLL.hideView()

            }

            else -> {
                binding.loadMoreLL.makeVisible()
                binding.loadMore.makeVisible()
                binding.replyAction.makeVisible()
            }
        }

        val nextComment = config?.commentNext
        val previousComment = config?.commentPrevious
        val highlight = config?.commentWidgetDataConfig?.highlight ?: false
        // Highlights the comment once, then plays its audio
        if (highlight && !highlightShown) {
            // Clearing the flag in the shared data means a later bind of the same config skips the
            // highlight.
            config?.commentWidgetDataConfig?.highlight = false
            highlightShown = true
            this.background = createGradientDrawable(
                R.color.reaction_bg, convertDpToPx(60f), convertDpToPx(0f), 0, context
            )
            // Timeline after the immediate reaction_bg background: at 500 ms it fades in from
            // transparent, at 1000 ms it fades back out, and at 1500 ms it shows the player and
            // clicks play if there is audio.
            Handler().postDelayed({
                colorChangeAnimation(
                    view = this,
                    colorFrom = context.getColor(android.R.color.transparent),
                    colorTo = getColorRes(R.color.reaction_bg)
                )
            }, 500)

            Handler().postDelayed({
                colorChangeAnimation(
                    view = this,
                    colorFrom = getColorRes(R.color.reaction_bg),
                    colorTo = context.getColor(android.R.color.transparent)
                )
            }, 1000)

            Handler().postDelayed({
                audioContent?.apply {
                    binding.playerControl.show()
                    binding.playerControl.findViewById<ImageView>(R.id.exo_play).performClick()
                }
            }, 1500)
        }

        // Shows the next-replies link only when commentNext carries non-empty text, and uses that
        // text as its label.
        if (nextComment?.text.isNullOrEmpty()) {
            binding.loadMoreLL.hideView()
        } else {
            binding.loadMore.text = config?.commentNext?.text
            binding.loadMoreLL.makeVisible()
            binding.loadMore.makeVisible()
        }
        binding.loadMore.underline()

        binding.loadMore.setSafeClickListener(ActionClickListener(this, 1))

        // The load-previous link appears only when commentPrevious has text. Its click listener is
        // attached either way.
        if (previousComment?.text.isNullOrEmpty()) {
            binding.loadPrevious.hideView()
        } else {
            binding.loadPrevious.makeVisible()
            binding.loadPrevious.text = context.getString(R.string.load_previous_replies)
        }
        binding.loadPrevious.underline()
        binding.loadPrevious.setOnClickListener(
            CommentNextClickListener(
                this,
                previousComment,
                binding
            )
        )

        // The reply action passes the capitalised author name and comment text on to
        // AddCommentClickListener.
        binding.replyAction.setSafeClickListener(
            AddCommentClickListener(
                config,
                commentDetail,
                this,
                userName,
                commentText
            )
        )
        bindUpvoteState(config)
        val commentId: String? = commentDetail.id
        // orZero makes the size 0 when the comment data or its list is missing.
        val dataSize = config?.commentWidgetDataConfig?.commentData?.data?.size.orZero()
        val nextData = config?.commentWidgetDataConfig?.commentData?.nextData
        val previousData = config?.commentWidgetDataConfig?.commentData?.previousData
        val nestedComments: List<WidgetViewConfig>? = config.getNestedCommentData(
            commentId,
            dataSize,
            nextData,
            previousData
        )
        if (nestedComments.isNullOrEmpty()) {
            binding.commentList.hideView()
        } else {
            binding.commentList.makeVisible()
            // A new adapter is built on every bind with the listener as it stands at that moment.
            val adapter = WidgetAdapter(context, nestedComments, listener)
            binding.commentList.adapter = adapter
        }
        // With no nested replies but a nextData page, this shows "load more" again. It also
        // replaces the ActionClickListener set earlier with one that loads the nextData page, so
        // this block must run after that one.
        if (nestedComments.isNullOrEmpty()) {
            nextData?.let {
                binding.loadMoreLL.makeVisible()
                binding.loadMore.makeVisible()
                binding.loadMore.text = nextData.text
                binding.loadMore.underline()
                binding.loadMore.setSafeClickListener {
                    // Uses the parent comment id and page url, or empty strings when either is
                    // null.
                    listener?.reactToCommentSimple(config?.parentCommentId.orEmpty(), nextData.url.orEmpty())
                }
            }

        }

        binding.userImage.setSafeClickListener(CommentAudioClickListener(
            this,
            commentDetail,
            0
        ))
        binding.commentText.setSafeClickListener(StoryClickListener(config, this))
    }

    /**
     * Returns early when config or its data is null. Otherwise it sets the count text, the icon
     * and the colours from currentUserReaction, then attaches fresh listeners. For example,
     * upvoteCount 3 gives " •  (3)", while 0 or less gives an empty string.
     */
    fun bindUpvoteState(config: CommentWidgetViewConfig?) {
        if (config == null) {
            return
        }
        val data = config.commentWidgetDataConfig
        if (data == null)
            return
        binding.upvoteCountView.text = " •  " + data.upvoteCount

        val upvoteCount = data.upvoteCount
        binding.upvoteCountView.text = if (upvoteCount > 0) {
            " •  (" + upvoteCount +")"
            } else {
                ""
            }
        // Only "upvote" selects the highlighted icon and primary colour. "downvote" uses grey and
        // any other value uses the neutral grey.
        when (data.currentUserReaction) {
            "upvote" -> {
                binding.upvoteIcon.setImageResource(R.drawable.selected_like)
                binding.upvoteCount.setTextColor(getColorRes(R.color.app_primary_color))
                binding.upvoteCountView.setTextColor(getColorRes(R.color.app_primary_color))
            }

            "downvote" -> {
                binding.upvoteIcon.loadImage(R.drawable.unselected_like)
                binding.upvoteCount.setTextColor(getColorRes(R.color.line_grey))
                binding.upvoteCountView.setTextColor(getColorRes(R.color.line_grey))
            }

            else -> {
                binding.upvoteIcon.loadImage(R.drawable.unselected_like)
                binding.upvoteCount.setTextColor(getColorRes(R.color.icon_color_717171))
                binding.upvoteCountView.setTextColor(getColorRes(R.color.icon_color_717171))
            }
        }
        binding.upvoteIcon.setSafeClickListener(VoteYoutubeClickListener(data,this, config, 0))
        binding.upvoteCount.setSafeClickListener(VoteLanguageClickListener(data,this, config, 0))


        // Captures the count at bind time; updateReactionCounts rebinds, which replaces this
        // listener with one holding the new count.
        binding.upvoteCountView.setSafeClickListener {
            showReactionList(this, upvoteCount)
        }
    }

    /**
     * Builds a single "Likes" tab for the reaction sheet. For example, id "c1" with count 4 gives
     * tab "Likes(4)", tabCount 4 and url "/v1/reactions/comment/c1/upvote". Before bind, the id
     * part is empty.
     */
    private fun showReactionList(commentView: CommentWidgetView, upvoteCount: Int) {
        val parentId = commentView.parentId.orEmpty()
        val tabArguments = UserListArgument.TabArguments(
            tabString = "Likes(${upvoteCount})",
            tabCount = upvoteCount.toLong(),
            url = "/v1/reactions/comment/$parentId/upvote"
        )
        val list = arrayListOf<UserListArgument.TabArguments>()
        list.add(tabArguments)
        val userListArgument = UserListArgument(parentId, list, true)

        // The stored activity context must be a BaseActivity, or this cast throws
        // ClassCastException. The sheet opens over android.R.id.content with a bottom-to-top
        // transition.
        val baseActivity = ApplicationContext.activityContext as BaseActivity
        baseActivity.supportFragmentManager.openFragment(
            ReactionInfoFragment.newInstance(userListArgument),
            android.R.id.content,
            true,
            false,
            TransitionType.BOTTOM_TO_TOP
        )
    }

    /**
     * Returns true for delete and report even when the id or repository is missing, so those items
     * count as handled. Any other item returns false.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.delete -> {
                val commentId = config?.commentWidgetDataConfig?.id
                if (commentId != null) {
                    listener?.repository?.deleteComment(
                        config?.parentCommentId,
                        commentId
                    )
                }
                return true
            }

            R.id.report_abuse -> {
                val commentId = config?.commentWidgetDataConfig?.id
                if (commentId != null) {
                    listener?.repository?.reportComment(
                        config?.parentCommentId,
                        commentId
                    )
                }
                return true
            }
        }
        return false
    }

    override fun updateListener(widgetListener: WidgetListener) {
        // The listener must be a BaseCommentReactionListener, or the cast throws.
        this.listener = widgetListener as BaseCommentReactionListener
    }

    override fun updateView(widgetConfig: WidgetViewConfig) {
        // The cast throws for any other config type and smart-casts widgetConfig for the bind
        // call.
        widgetConfig as CommentWidgetViewConfig
        this.bind(widgetConfig)
    }

    override fun updateViewWithPayload(widgetConfig: WidgetViewConfig, payload: Any?) {
        // The payload is ignored, and a full bind runs.
        widgetConfig as CommentWidgetViewConfig
        this.bind(widgetConfig)
    }

    companion object {
        /**
         * Removes the user's previous reaction from the counts, applies the new one, stores it and
         * redraws the vote views. For example, with current "upvote", upvoteCount 5 and
         * reactionType "downvote", upvotes become 4 and downvotes rise by one. Repeating "upvote"
         * on "upvote" goes 5→4→5. A null reactionType only removes the old reaction.
         */
        fun updateReactionCounts(
            commentView: CommentWidgetView,
            config: CommentWidgetViewConfig?,
            reactionType: String?
        ) {
            when {
                // The equality check smart-casts config to non-null inside this branch, so the
                // decrement needs no safe call.
                config?.commentWidgetDataConfig?.currentUserReaction == "upvote" -> {
                    config.commentWidgetDataConfig.upvoteCount--
                }

                config?.commentWidgetDataConfig?.currentUserReaction == "downvote" -> {
                    config.commentWidgetDataConfig.downvoteCount--
                }
            }

            if (config != null) {
                when (reactionType) {
                    "downvote" -> {
                        config.commentWidgetDataConfig.downvoteCount++
                    }

                    "upvote" -> {
                        config.commentWidgetDataConfig.upvoteCount++
                    }
                }
            }

            // Must run after the count changes, because bindUpvoteState reads both the counts and
            // currentUserReaction.
            config?.commentWidgetDataConfig?.currentUserReaction = reactionType
            commentView.bindUpvoteState(config)
        }
    }
}
