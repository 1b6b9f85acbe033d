/*
 * Shows a create-post prompt in the feed and opens the creation flow when it is tapped. The
 * constructor inflates the layout, checks that every required child exists and wraps the children
 * in a binding. updateView fills in the current user's image, the title and the action text, and
 * keeps the trigger config. onClick reads that saved config, so a tap before any updateView call
 * finds no config and opens the post screen with no category. Payload updates and listeners are
 * accepted but change nothing.
 */
package app.feed.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.feed.listeners.WidgetListener
import app.permission.DeepLinkHandler
import app.share.CommonUtils
import app.share.EventTracker
import app.share.TransitionType as FragmentAnimation
import app.share.dpToPx
import app.share.createGradientDrawable
import app.share.hideView
import app.share.makeVisible
import app.share.openFragment
import app.ui.binding.CreateInCategoryViewBinding
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.feed.data.models.CreatePostTriggerConfig
import com.android.zero.feed.data.models.User
import com.android.zero.feed.domain.data.CreatePostViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.feed.presentation.views.StoryUserImageView

class CreateInCategoryWidget(context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : LinearLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener>, View.OnClickListener {
    lateinit var binding: CreateInCategoryViewBinding
    /**
     * Set by updateView and read by onClick; it stays null until the first bind.
     */
    private var triggerConfig: CreatePostTriggerConfig? = null

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false and then added by hand, so layoutRoot is the layout's
        // own root rather than this LinearLayout.
        val layoutRoot: View = inflater.inflate(
            R.layout.create_in_category_view,
            this,
            false
        )
        addView(layoutRoot)
        // The cast throws ClassCastException if the layout's root is ever changed from a
        // ConstraintLayout.
        val rootView: ConstraintLayout =
            layoutRoot as ConstraintLayout
        val createLayout: LinearLayout? =
            ViewBindings.findChildViewById(layoutRoot, R.id.createLayout)
        // Each required child is looked up the same way. A missing one throws here with its
        // resource name, so a layout edit that drops an ID fails when the view is built, not when
        // it is bound.
        if (createLayout == null) {
            throw NullPointerException(
                "Missing required view with ID: " + layoutRoot.getResources()
                    .getResourceName(R.id.createLayout)
            )
        }
        val createTitle: TextView? =
            ViewBindings.findChildViewById(layoutRoot, R.id.createTitle)
        if (createTitle == null) {
            throw NullPointerException(
                "Missing required view with ID: " + layoutRoot.getResources()
                    .getResourceName(R.id.createTitle)
            )
        }
        val currentUserImage: StoryUserImageView? =
            ViewBindings.findChildViewById(layoutRoot, R.id.current_user_image)
        if (currentUserImage == null) {
            throw NullPointerException(
                "Missing required view with ID: " + layoutRoot.getResources()
                    .getResourceName(R.id.current_user_image)
            )
        }
        val micSpeak: ImageView? =
            ViewBindings.findChildViewById(layoutRoot, R.id.micSpeak)
        if (micSpeak == null) {
            throw NullPointerException(
                "Missing required view with ID: " + layoutRoot.getResources()
                    .getResourceName(R.id.micSpeak)
            )
        }
        val replyEditview: TextView? =
            ViewBindings.findChildViewById(layoutRoot, R.id.reply_editview)
        if (replyEditview == null) {
            throw NullPointerException(
                "Missing required view with ID: " + layoutRoot.getResources()
                    .getResourceName(R.id.reply_editview)
            )
        }
        // rootView fills both the root slot and the first view slot of the binding; the other
        // children follow in the order the binding's constructor takes them.
        binding = CreateInCategoryViewBinding(
            rootView,
            rootView,
            createLayout,
            createTitle, currentUserImage, micSpeak, replyEditview
        )
        // Only the root gets the click listener, so onClick always receives the root view and
        // checks its ID.
        rootView.setOnClickListener(this)
    }

    override fun updateView(config: WidgetViewConfig) {
        // Throws ClassCastException if a different config type is bound to this widget.
        val createPostViewConfig: CreatePostViewConfig =
            config as CreatePostViewConfig
        // Saved so that a later tap can read the deep link and the category ID.
        triggerConfig = createPostViewConfig.createPostTriggerConfig

        val ctx: Context = this.getContext()

        // The current user is fetched again on every bind, so the image follows the signed-in
        // user.
        val currentUser: User =
            CommonUtils.getCurrentUser(ctx) // Using helper to get user



        // The background drawable is rebuilt on every bind rather than once in init.
        binding.actionRow.background = createGradientDrawable(
            0,
            this.dpToPx(20f),
            this.dpToPx(1f),
            R.color.text_color_light, getContext()
        )



        val userImage: StoryUserImageView = binding.storyImage
        userImage.bindUser(currentUser, 32)


        val data = createPostViewConfig.createPostTriggerConfig


        // A null title hides the view instead of showing it empty.
        if (data.title != null) {
            binding.usernameText.makeVisible()
            binding.usernameText.text = data.title
        } else {
            binding.usernameText.hideView()
        }
        // When actionText is null, the caption keeps whatever text it already had, such as the
        // layout's default or the text from a previous bind.
        if (data.actionText != null) {
            binding.captionText.text = data.actionText
        }
    }

    /**
     * Only checks the config type. Nothing is redrawn, so a payload update leaves the view as it
     * was last bound.
     */
    override fun updateViewWithPayload(config: WidgetViewConfig, payload: Any?) {
        val data: CreatePostViewConfig? =
            config as CreatePostViewConfig?
    }

    /**
     * The listener is ignored; taps are handled only by onClick.
     */
    override fun updateListener(widgetListener: WidgetListener) {}
    override fun onClick(view: View?) {
        // Any other ID, or a null view, falls through and nothing happens.
        when (view?.getId()) {
            R.id.createInCategory -> {

                EventTracker.trackEvent("create_meeting_licked", false)
                val deepLink = triggerConfig?.deepLink

                // A configured deep link takes priority over opening the post screen here.
                if (deepLink != null) {
                    DeepLinkHandler.handleDeepLink(deepLink)
                } else {
                    // Opens the post screen for the config's category; categoryId is null when no
                    // config has been bound.
                    val categoryActivity =
                        PostFragmentV2.Companion.newInstance(
                            null,
                            null,
                            triggerConfig?.categoryId
                        )
                    // Throws ClassCastException if the current activity context is not a
                    // BaseActivity.
                    val supportFragmentManager =
                        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
                    // Shown over android.R.id.content and slides in from the bottom.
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
}
