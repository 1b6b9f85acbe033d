/*
 * Shows a feed card with two action buttons: one opens a promotion link and the other opens the
 * post creation screen. The constructor inflates the layout, checks the three required children
 * and wraps them in a binding. updateView attaches this view as the click listener of both buttons
 * and styles their backgrounds. Because the listeners are attached only in updateView, the buttons
 * do nothing until the card has been bound at least once. onClick tells the two buttons apart by
 * view ID.
 */
package app.feed.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.feed.listeners.WidgetListener
import app.permission.DeepLinkHandler
import app.share.EventTracker
import app.share.TransitionType as FragmentAnimation
import app.share.dpToPx
import app.share.createGradientDrawable
import app.share.openFragment
import app.ui.binding.DualFrameBinding
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.feed.domain.data.CreatePostViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class CreatePostCardWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener>, View.OnClickListener {

    /**
     * Assigned once in init; it holds the layout root, both button frames and the reply layout.
     */
    private var binding: DualFrameBinding

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val inflater = LayoutInflater.from(context)
        val layoutRoot: View = inflater.inflate(
            R.layout.create_post_card,
            this,
            false
        )
        addView(layoutRoot)
        val createMeeting: FrameLayout? =
            ViewBindings.findChildViewById(layoutRoot, R.id.createMeeting)
        // A missing child throws here with its resource name, so a layout edit that drops an ID
        // fails when the view is built.
        if (createMeeting == null) {
            throw NullPointerException(
                "Missing required view with ID: " + layoutRoot.getResources()
                    .getResourceName(R.id.createMeeting)
            )
        }
        val goLive: FrameLayout? =
            ViewBindings.findChildViewById(layoutRoot, R.id.goLive)
        if (goLive == null) {
            throw NullPointerException(
                "Missing required view with ID: " + layoutRoot.getResources()
                    .getResourceName(R.id.goLive)
            )
        }
        val replyLayoutOut: LinearLayout? =
            ViewBindings.findChildViewById(layoutRoot, R.id.reply_layout_out)
        if (replyLayoutOut == null) {
            throw NullPointerException(
                "Missing required view with ID: " + layoutRoot.getResources()
                    .getResourceName(R.id.reply_layout_out)
            )
        }
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = DualFrameBinding(
            layoutRoot as ConstraintLayout,
            createMeeting,
            goLive,
            replyLayoutOut
        )
    }

    override fun updateView(config: WidgetViewConfig) {
        // Throws ClassCastException for any other config type.
        val data: CreatePostViewConfig = config as CreatePostViewConfig
        // The listeners are re-attached on every bind; setOnClickListener replaces the previous
        // listener instead of adding another one.
        binding.createMeeting.setOnClickListener(this)
        binding.goLive.setOnClickListener(this)
        // goLive gets two colour strings and no colour resource, while createMeeting below gets a
        // colour resource. Both backgrounds are rebuilt on every bind.
        binding.goLive.background = createGradientDrawable(
            0,
            this.dpToPx(20f),
            this.dpToPx(2f),
            0, getContext(),
            "#FF2C2C",
            "#FF6E1D"
        )
        binding.createMeeting.background = createGradientDrawable(
            R.color.primary_orange_600,
            this.dpToPx(20f),
            this.dpToPx(2f),
            0, getContext()
        )
    }

    /**
     * Only checks the config type. Nothing is redrawn, so a payload update leaves the card as it
     * was last bound.
     */
    override fun updateViewWithPayload(config: WidgetViewConfig, payload: Any?) {
        val data: CreatePostViewConfig? =
            config as CreatePostViewConfig?
    }

    override fun updateListener(widgetListener: WidgetListener) {}
    override fun onClick(view: View?) {
        // A null view throws NullPointerException at the !! before either branch is reached.
        view?.getId()!!.let {
            if (it == R.id.goLive) {
                EventTracker.trackEventWithData("create_ads_clicked", "create_post_card", false)
                // The promotion opens through a fixed link handed to DeepLinkHandler, not through
                // a screen opened here.
                DeepLinkHandler
                    .handleDeepLink("https://promo.example/app/promotion?open_chrome=true")
            } else if (view?.getId() == R.id.createMeeting) {
                EventTracker.trackEvent("create_meeting_licked", false)
                // Opens the post screen with no preset category, unlike CreateInCategoryWidget,
                // which passes the category ID from its config.
                val categoryActivity = PostFragmentV2.Companion.newInstance(null)
                // Throws ClassCastException if the current activity context is not a BaseActivity.
                val supportFragmentManager =
                    (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
                supportFragmentManager.openFragment(
                    categoryActivity,
                    android.R.id.content,
                    true,
                    false,
                    FragmentAnimation.BOTTOM_TO_TOP
                )
            }
        }
    }
}
