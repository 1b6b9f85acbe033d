/*
 * Shows one notification row: it inflates the notification card layout into itself, resolves the
 * required child views once into a StoryInfoBinding, and fills them from a
 * NotificationWidgetViewConfig. The init block runs bindViews before any update call, so binding
 * is set by the time updateView reads it. updateListener stores the listener as a
 * NavigationTarget. Each updateView call rewrites the avatar, the HTML title and subtitle, and the
 * date, replacing what an earlier call left.
 */
package app.feed.actions

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.feed.listeners.NavigationTarget
import app.feed.listeners.WidgetListener
import app.share.setSafeClickListener
import app.ui.binding.StoryInfoBinding
import com.android.zero.R
import com.android.zero.common.views.ZeroTextView
import com.android.zero.feed.data.models.User
import com.android.zero.feed.domain.data.NotificationWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.feed.presentation.views.StoryUserImageView

class NotificationWidgetView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context,null), WidgetView<WidgetViewConfig, WidgetListener> {
    /**
     * Assigned in init from bindViews; if a required child is missing, construction throws and the
     * field is never left unset.
     */
    lateinit var binding: StoryInfoBinding
    var listener: NavigationTarget? = null

    init {
        // Fills the parent's width and wraps its content height, so each row is as tall as its
        // card.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Inflated with attachToRoot false and then added by hand, so view is the layout's own
        // root rather than this LinearLayout; bindViews casts that root to ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.notification_item_card, this, false)
        addView(view)
        binding = bindViews(view)
    }

    override fun updateListener(_listener: WidgetListener) {
        // A listener that does not implement NavigationTarget throws ClassCastException here.
        this.listener = _listener as NavigationTarget?
    }

    override fun updateViewWithPayload(payload: WidgetViewConfig, extra: Any?) {
        payload as NotificationWidgetViewConfig
    }

    override fun updateView(uiData: WidgetViewConfig) {
        // Any other WidgetViewConfig subtype throws ClassCastException, so callers must pass the
        // config that matches this view.
        val notificationPayload = uiData as NotificationWidgetViewConfig

        binding.notificationItemRoot.setSafeClickListener {
        }


        val user: User? = notificationPayload.notificationWidgetDataConfig.user
        // userShown holds the result of bindUser. A null result gets the placeholder below, the
        // same as a missing user.
        val userShown = if (user != null) {
            binding.notificationUserImage.bindUser(user, 30, true)
        } else {
            null
        }
        if (userShown == null) {
            // No user: show the placeholder avatar and make it inert
            val storyImage = binding.notificationUserImage
            storyImage.binding.userImage.setImageDrawable(storyImage.context.getDrawable(R.drawable.dummy_profile_filled))
            // Removes any click listener an earlier bindUser call put on the image, since
            // updateView can run again on this same view with different data.
            storyImage.binding.userImage.setOnClickListener(null)
        }

        // Title and subtitle are parsed as HTML, so markup renders as styled text and entities are
        // decoded.
        binding.titleText.setText(Html.fromHtml(notificationPayload.notificationWidgetDataConfig.title))
        binding.subTitleText.setText(Html.fromHtml(notificationPayload.notificationWidgetDataConfig.subtitle))

        val dateText = binding.dateText
        val date = notificationPayload.notificationWidgetDataConfig.date
        // A null date becomes an empty string, which clears text left by an earlier updateView
        // call.
        dateText.setText( date ?: "")
    }


    companion object {
        /**
         * Looks up each required child in a fixed order: chevron_right, date_text,
         * notificationContent, notificationUserImage, sub_title_text, title_text. Before each
         * lookup, id is set to the id being looked for, so when a lookup returns null the nested
         * ifs fall through with id naming that first missing view. Example: chevron_right is found
         * but date_text is not, so id holds R.id.date_text and the thrown message names date_text.
         */
        private fun bindViews(view: View): StoryInfoBinding {
            var id: Int = R.id.chevron_right
            val chevronRight = ViewBindings.findChildViewById<ImageView>(view, R.id.chevron_right)
            if (chevronRight != null) {
                id = R.id.date_text
                val dateText = ViewBindings.findChildViewById<TextView>(view, R.id.date_text)
                if (dateText != null) {
                    id = R.id.notificationContent
                    val notificationContent = ViewBindings.findChildViewById<LinearLayout>(view, R.id.notificationContent)
                    if (notificationContent != null) {
                        // The inflated root must be a ConstraintLayout or this cast throws
                        // ClassCastException; the same root object is passed twice to the
                        // StoryInfoBinding constructor.
                        val rootView = view as ConstraintLayout
                        id = R.id.notificationUserImage
                        val notificationUserImage = ViewBindings.findChildViewById<StoryUserImageView>(view, R.id.notificationUserImage)
                        if (notificationUserImage != null) {
                            id = R.id.sub_title_text
                            val subTitleText = ViewBindings.findChildViewById<ZeroTextView>(view, R.id.sub_title_text)
                            if (subTitleText != null) {
                                id = R.id.title_text
                                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title_text)
                                if (titleText != null) {
                                    return StoryInfoBinding(rootView, chevronRight, dateText, notificationContent, rootView, notificationUserImage, subTitleText, titleText)
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; getResourceName turns the stored id
            // into its full resource name for the message.
            throw NullPointerException("Missing required view with ID: " + view.getResources()
                .getResourceName(id))
        }
    }
}
