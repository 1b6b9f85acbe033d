/*
 * Shows a like (or support) toggle with an icon and label, drawing its state from ReactionData
 * combined with what LikeUnitViewModel reports for this id, and flips that state on tap. bind must
 * run before any tap: it stores the id, data and callbacks, draws the first state, and registers a
 * fresh LikeObserver with observeForever on the shared likeObserverData. A tap changes the view
 * model first, then asks CommentActions to send the reaction, and undoes the local change if that
 * callback reports failure. The observer is dropped on detach or on the next bind.
 */
package com.android.zero.common.views

import android.animation.AnimatorSet
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings

import app.ui.binding.HeaderItemBinding

import app.cards.LikeAnimationListener
import app.cards.LikeObserver

import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.LoginAction
import app.base.BaseActivity
import com.android.zero.feed.data.models.ReactionData
import com.android.zero.feed.domain.data.ReactionRequest
import com.android.zero.models.ReactionRequireData
import com.android.zero.viewmodels.LikeUnitViewModel

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import app.feed.listeners.CommentActions

import app.helpers.reportException

import app.player.AudioPlayerManager

import app.share.CommonUtils
import app.share.LocationUtils
import app.share.createRotationAnimator
import app.share.createScaleXAnimator
import app.share.createScaleYAnimator
import app.share.dpToPx
import app.share.getColorRes
import app.share.hideView

/**
 * Inflates like_custom_view into itself and becomes its own click listener in bind, so a tap
 * anywhere on the view toggles the like.
 */
class LikeCustomView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0), View.OnClickListener {

    /**
     * onCountUpdated gets the count on every updateView, while onLiked fires only when the item is
     * drawn as liked.
     */
    interface ProfileRing {
        fun onLiked()
        fun stopAnimation()
        fun onCountUpdated(count: Long)
    }

    var binding: HeaderItemBinding
    /**
     * Set only by bind, from its selectedReactionId argument; it is the key for every view model
     * call, and onClick throws if it is still unset.
     */
    lateinit var storyOrCommentID:String
    /**
     * Sum of reactionCount over allowedReactions, rebuilt by each updateView and reused by
     * onClick. For example, counts 3, null and 2 give 5, because a null count adds 0.
     */
    private var totalReactionCount = 0
    /**
     * Replaced on every bind; the old instance is removed first so recycled views do not keep
     * stale observers on the shared LiveData.
     */
    lateinit var observer: Observer<LikeUnitViewModel.Companion.LikeObserverData>
    var reactionRequireData : ReactionRequireData? = null
    var isSupportMode: Boolean = false
    /**
     * The four icon ids are public so callers can swap artwork before bind; updateView picks
     * between each pair using isSupportMode.
     */
    var selectedLikeIcon = R.drawable.selected_like
    var unselectedLikeIcon = R.drawable.unselected_like
    var supportUnfilledIcon = R.drawable.support_un_filled
    var supportFilledIcon = R.drawable.support_filled
    private var reactionData :ReactionData? = null
    private var commentActions : CommentActions?=null
    internal var listener : ProfileRing ? = null

    init {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added, so the layout root becomes this view's
        // only child and can be passed to HeaderItemBinding.
        val root = inflater.inflate(R.layout.like_custom_view, this, false)
        addView(root)
        val id = ViewBindings.findChildViewById<ImageView?>(root, R.id.likeImage)
        // The text view is looked up only when the image exists, so a layout missing both is
        // reported as missing likeImage.
        val textView = if (id != null) ViewBindings.findChildViewById<TextView?>(root, R.id.likeText) else null
        if (id == null || textView == null) {
            val missingId = if (id == null) R.id.likeImage else R.id.likeText
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
        }
        // The cast requires the layout's root to be a LinearLayout.
        binding = HeaderItemBinding(root as LinearLayout, id, textView)

    }

    /**
     * Always resets to the neutral look first and paints the liked look on top, so it can be
     * called repeatedly. isLikeAndCount merges the server's selected reaction with local changes
     * into a pair of (liked, count). With no reactionData the pair is null, so the count is 0 and
     * the view stays neutral.
     */
    fun updateView(){
        totalReactionCount = 0
        reactionData?.allowedReactions?.forEach { rx-> totalReactionCount += rx.reactionCount?.toInt() ?:0}
        val alreadySelected: Pair<Boolean, Int>? = reactionData?.let { LikeUnitViewModel.isLikeAndCount(
            storyOrCommentID,
            it.alreadySelectedReactionId,
            totalReactionCount
        ) }
        val likeCount = alreadySelected?.second ?: 0
        binding.likeImage.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (isSupportMode) supportUnfilledIcon else unselectedLikeIcon
            )
        )
        binding.likeText.setTextColor(this.getColorRes(R.color.grey_333333))
        binding.likeText.text = context.getString(R.string.like_nuetral)
        listener?.onCountUpdated(likeCount.toLong())
        if(alreadySelected?.first == true) {
            binding.likeImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (isSupportMode) supportFilledIcon else selectedLikeIcon
                )
            )
            binding.likeText.setTextColor(this.getColorRes(R.color.color_CC1742))
            // The animation below runs on every redraw that finds the item liked, including bind,
            // observer updates and taps.
            listener?.onLiked()

            val imageView =
                findViewById<ImageView>(R.id.likeImage)

            val scaleX = imageView.createScaleXAnimator(1f,1.5f)
            val scaleY = imageView.createScaleYAnimator(1f,1.5f)
            val rotate = imageView.createRotationAnimator(0f,-20f)
            val rotate1 = imageView.createRotationAnimator(-20f,0f)
            val scaleX1 = imageView.createScaleXAnimator(1.5f,1f)
            val scaleY1 = imageView.createScaleYAnimator(1.5f,1f)

            val animatorSet = AnimatorSet()
            // Scale to 1.5 and tilt to -20 degrees together, then, once scaleX ends, rotate back
            // and shrink in parallel. The 300 ms duration applies to each child, so the whole
            // bounce takes about 600 ms.
            animatorSet.play(scaleX).with(scaleY).with(rotate).before(rotate1).before(scaleX1).before(scaleY1)
            animatorSet.duration = 300

            animatorSet.addListener(LikeAnimationListener(this))

            animatorSet.start()
        }
    }

    fun bind(
        reactionData:ReactionData?,
        selectedReactionId: String?,
        commentActions: CommentActions?,
        listener: ProfileRing? = null,
        compact: Boolean = false,
        reactionRequireData: ReactionRequireData?,
        isSupportMode:Boolean = false
    ) {

        // Throws if selectedReactionId is null. Fields are stored before updateView because it
        // reads all of them.
        this.storyOrCommentID= selectedReactionId!!
        this.listener = listener
        this.commentActions = commentActions
        this.reactionData =reactionData
        this.reactionRequireData = reactionRequireData
        this.isSupportMode = isSupportMode

        setOnClickListener(this)
        updateView()
        // Drops the observer from a previous bind before creating a new one, so each view keeps at
        // most one registration.
        if (::observer.isInitialized) LikeUnitViewModel.likeObserverData.removeObserver(observer)
        observer = LikeObserver(this)
        // Compact mode tints the icon white, makes it 25 dp square and hides the label.
        if(compact) {
            binding.likeImage.setColorFilter(Color.argb(255,255,255,255));
            val params = binding.likeImage.layoutParams
            params.width = this.dpToPx(25f)
            params.height = this.dpToPx(25f)
            binding.likeImage.layoutParams = params

            val textView = binding.likeText
            textView.hideView()
        }
        // observeForever is not tied to a lifecycle. It is removed in onDetachedFromWindow or on
        // the next bind.
        LikeUnitViewModel.likeObserverData.observeForever(observer)
    }


    /**
     * Decides from the current state, not from what is drawn. Taps need reactionData from bind,
     * because the !! throws without it. The last argument passed to the view model is true only
     * when no CommentActions was given.
     */
    override fun onClick(view: View?) {
        val alreadySelected: Pair<Boolean, Int> = LikeUnitViewModel.isLikeAndCount(
            storyOrCommentID,
            reactionData!!.alreadySelectedReactionId,
            totalReactionCount
        )
        // Unlike: the view model is updated first; if the server call reports failure, the like is
        // restored and the view redrawn.
        if (alreadySelected?.first == true) {
            LikeUnitViewModel.removeLike(
                storyOrCommentID,
                reactionId = 12,
                commentActions == null
            )
            commentActions?.removeReaction(
                ReactionRequest(
                    storyOrCommentID,
                    "thumbsUp",
                    true
                ),
                reactionRequireData
            ) {
                if (!it) {
                    LikeUnitViewModel.addLike(
                        storyOrCommentID,
                        reactionId = 12,
                        reactionRequireData,
                        commentActions == null
                    )
                    this@LikeCustomView.updateView()
                }
            }
        } else {
            CommonUtils.logDebug("LikeCustomView", "Like added ${commentActions != null}")

            // Plays the like sound off the click path, using a new AudioPlayerManager for each
            // like.
            MainScope().launch {
                val packageName = ApplicationContext.context.packageName
                // 2131951634 is the numeric resource id of the sound to play
                val soundURI = Uri.parse("android.resource://$packageName/2131951634")
                val audioPlayerManager = AudioPlayerManager(ApplicationContext.context)
                audioPlayerManager.loadMedia(soundURI)
            }

            LikeUnitViewModel.addLike(
                storyOrCommentID,
                reactionId = 12,
                reactionRequireData,
                commentActions == null
            )
            commentActions?.submitReaction(
                ReactionRequest(
                    storyOrCommentID,
                    "thumbsUp",
                    true
                ),
                reactionRequireData
            ) {
                // Failure rolls back the optimistic like made just above and redraws.
                if (!it) {
                    LikeUnitViewModel.removeLike(
                        storyOrCommentID,
                        reactionId = 12,
                        commentActions == null
                    )
                    this@LikeCustomView.updateView()
                }
            }


            // One tap in three, on average, rolls showPopup. When it rolls and the location sticky
            // is allowed, the sticky is shown. When it rolls but the sticky is not allowed, a
            // logged-out user gets the login sheet. In the other two cases out of three, the
            // sticky flag is posted without checking.
            val showPopup = (1..3).random() == 3
            if(showPopup && LocationUtils.shouldShowLocationSticky()) {
                LocationUtils.locationStickyVisible.postValue(true)
            }else if(showPopup){
                val sp: SharedPreferences = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                val isUserLogin = sp.getBoolean("PREF_IS_USER_LOGIN", false)
                if (!isUserLogin) {
                    context?.let { loginContext ->
                        val action = LoginAction.LIKE
                        try {
                            // A ClassCastException, raised when the current activity is not a
                            // BaseActivity, is caught below and reported. The sheet is posted 100
                            // ms later on the main looper.
                            val activity = ApplicationContext.activityContext as BaseActivity
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                Handler(Looper.getMainLooper()).postDelayed({
                                    activity.showLoginBottomSheet(action, loginContext)
                                }, 100L)
                            }
                        } catch (e: Exception) {
                            e.reportException()
                        }
                    }
                }
            }else{
                LocationUtils.locationStickyVisible.postValue(true)
            }

        }

        // Redraws from the view model state that was just changed, so the new state shows before
        // the server replies.
        updateView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Required because observeForever would otherwise keep this view referenced after it
        // leaves the screen.
        if (::observer.isInitialized) {
            LikeUnitViewModel.likeObserverData.removeObserver(observer)
        }
    }

}
