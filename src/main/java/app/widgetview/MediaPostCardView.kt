/*
 * Binds a VerMediaPostWidgetViewConfig to an inflated card layout and turns card taps into post
 * actions. The constructor inflates the layout, looks up each child view and wires the menu,
 * reshared-title and speaker listeners once. updateListener keeps the listener only if it is a
 * CommentActions. updateView stores the config and its post, builds a new PostShareHandler, and
 * shows or hides each section depending on what the post holds. It also reattaches the card,
 * comment-count and share-count click handlers on every bind. The speaker icon follows
 * AudioVideoPlayerManager.speakerMuted and is refreshed through updateSpeakerIcon or
 * refreshSpeakerState.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.cards.SwitchClickListener
import app.feed.actions.WidgetView
import app.feed2.FeedState
import app.feed.listeners.CommentActions
import app.feed.listeners.WidgetListener
import app.feed.share.PostShareHandler
import app.models.ShareChannel
import app.player.AudioVideoPlayerManager
import app.share.hideView
import app.share.makeVisible
import app.share.setOnDebouncedClickListener
import com.android.zero.R
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.feed.presentation.views.StoryInfoView
import com.android.zero.feed.presentation.views.StoryUserImageView
import com.bumptech.glide.Glide

/**
 * Feed card of a post (widget type 156, "FEED_CARD_V2"): the author, the text, the title of a
 * reshared post, the first media's thumbnail with a speaker toggle for videos, and the like,
 * comment and share counts.
 */
class MediaPostCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), WidgetView<WidgetViewConfig, WidgetListener>,
    PopupMenu.OnMenuItemClickListener {

    /** The bound post; null until updateView. */
    @JvmField
    var widgetDataConfig: MediaPostWidgetDataConfig? = null

    /** Share, download and readable-text actions of the bound post. */
    @JvmField
    var postActionHandler: PostShareHandler? = null

    /**
     * Set by updateListener; stays null when the given listener is not a CommentActions, and is
     * handed as is to the post menu handler.
     */
    private var listener: CommentActions? = null
    private var viewConfig: VerMediaPostWidgetViewConfig? = null

    private val userImage: StoryUserImageView
    private val userName: TextView
    private val locationTime: TextView
    private val menu: ImageView
    private val title: TextView
    private val parentTitle: TextView
    private val mediaFrame: android.widget.FrameLayout
    private val thumbnail: ImageView
    private val speaker: ImageView
    private val likeCount: TextView
    private val commentCount: TextView
    private val shareCount: TextView

    /**
     * The layout is inflated with attachToRoot false and then added explicitly, so this
     * LinearLayout holds exactly one child: the card root.
     */
    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val root = LayoutInflater.from(context).inflate(R.layout.media_post_card_view, this, false)
        addView(root)
        // requireViewById throws IllegalArgumentException if the layout lacks any of these ids, so
        // every field below is non-null once construction finishes.
        userImage = ViewCompat.requireViewById(root, R.id.cardUserImage)
        userName = ViewCompat.requireViewById(root, R.id.cardUserName)
        locationTime = ViewCompat.requireViewById(root, R.id.cardLocationTime)
        menu = ViewCompat.requireViewById(root, R.id.cardMenu)
        title = ViewCompat.requireViewById(root, R.id.cardTitle)
        parentTitle = ViewCompat.requireViewById(root, R.id.cardParentTitle)
        mediaFrame = ViewCompat.requireViewById(root, R.id.cardMediaFrame)
        thumbnail = ViewCompat.requireViewById(root, R.id.cardThumbnail)
        speaker = ViewCompat.requireViewById(root, R.id.cardSpeaker)
        likeCount = ViewCompat.requireViewById(root, R.id.cardLikeCount)
        commentCount = ViewCompat.requireViewById(root, R.id.cardCommentCount)
        shareCount = ViewCompat.requireViewById(root, R.id.cardShareCount)
        // These three listeners are set once here. The card, comment-count and share-count
        // handlers are replaced on each updateView instead.
        menu.setOnClickListener(PostMenuClickListener(this, 0))
        parentTitle.setOnClickListener(ActionClickListener(this, 0))
        speaker.setOnClickListener(SwitchClickListener(this, 1))
    }

    override fun updateListener(listener: WidgetListener) {
        // The safe cast means a listener of another type clears the field rather than throwing.
        this.listener = listener as? CommentActions
    }

    override fun updateView(data: WidgetViewConfig) {
        // A hard cast: any config other than VerMediaPostWidgetViewConfig throws
        // ClassCastException.
        val config = data as VerMediaPostWidgetViewConfig
        viewConfig = config
        val dataConfig = config.mediaPostWidgetDataConfig
        widgetDataConfig = dataConfig
        // A fresh handler is built on each bind, so share and menu actions always act on the
        // config bound most recently.
        postActionHandler = PostShareHandler(context, config)
        val post = dataConfig.data

        val user = post?.userData
        // When there is no user, the name is cleared explicitly so a reused card does not keep
        // showing the previous author.
        if (user != null) {
            userImage.makeVisible()
            userImage.bindUser(user, 40)
            userName.text = user.name
        } else {
            userImage.hideView()
            userName.text = ""
        }
        locationTime.text = post?.getLocationAndTime() ?: ""

        // The title is trimmed first, so a whitespace-only title such as "   " becomes empty and
        // the title view is hidden.
        val text = post?.title?.trim()
        if (text.isNullOrEmpty()) title.hideView() else {
            title.makeVisible()
            title.text = text
        }
        val parentText = post?.parentPost?.data?.title
        if (parentText.isNullOrEmpty()) parentTitle.hideView() else {
            parentTitle.makeVisible()
            parentTitle.text = parentText
        }

        // A thumbnail is requested only when isMediaPresent is true. A null post or a post without
        // media gives null, which hides the whole media frame.
        val thumbnailUrl = if (post?.isMediaPresent() == true) post.getFirstMediaThumbnail() else null
        if (thumbnailUrl.isNullOrEmpty()) {
            mediaFrame.hideView()
        } else {
            mediaFrame.makeVisible()
            Glide.with(thumbnail).load(thumbnailUrl).into(thumbnail)
        }
        // The speaker check does not look at the thumbnail URL. It depends only on media being
        // present and the first item being a video.
        if (post?.isMediaPresent() == true && post.isFirstVideo()) {
            speaker.makeVisible()
            updateSpeakerIcon()
        } else {
            speaker.hideView()
        }

        // Missing counts fall back to 0. For example, 12 likes with a null comment total renders
        // "12 " plus the like string, and "0 " plus the comment string.
        val likes = post?.reactions?.getLikeCountFromBackend() ?: 0
        likeCount.text = "$likes " + context.getString(R.string.like_nuetral)
        commentCount.text = "${post?.totalComment ?: 0} " + context.getString(R.string.comment)
        shareCount.text = "${post?.shareCount ?: 0} " + context.getString(R.string.share)

        // A tap on the card or its comment count opens the post; the share count shares it.
        setOnDebouncedClickListener(1000L) { openPost(false) }
        commentCount.setOnDebouncedClickListener(1000L) { openPost(true) }
        shareCount.setOnDebouncedClickListener(1000L) {
            postActionHandler?.share(ShareChannel.FEED_CARD_V2_WHATSAPP)
        }
    }

    /**
     * The payload is ignored; every partial update does a full rebind.
     */
    override fun updateViewWithPayload(data: WidgetViewConfig, payload: Any?) {
        updateView(data)
    }

    /** Opens the post's page through the card's click handler (the comment count slides it in). */
    private fun openPost(openComments: Boolean) {
        // openComments true passes FeedState.ErrorState and false passes FeedState.DoneState to
        // FeedClickHandler.
        FeedClickHandler(this).invoke(if (openComments) FeedState.ErrorState else FeedState.DoneState)
    }

    /** Shows the muted or the speaking icon after the player's speaker state. */
    fun updateSpeakerIcon() {
        speaker.setImageResource(
            if (AudioVideoPlayerManager.speakerMuted) R.drawable.ic_speaker_mute else R.drawable.ic_speaker
        )
    }

    /** Called when the card becomes the current item again: the icon follows the player. */
    fun refreshSpeakerState() {
        // Hidden speakers are skipped, so cards without a video never have their icon touched.
        if (speaker.visibility == VISIBLE) updateSpeakerIcon()
    }

    /**
     * The post id is null until the first updateView, and the listener is null if it is not a
     * CommentActions. Both are passed through unchanged.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean =
        StoryInfoView.onPostMenuItemClick(context, listener, widgetDataConfig?.id, item)
}
