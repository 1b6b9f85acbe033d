/*
 * Shows a feed card for sharing the user's call link and routes taps on it to the link, a share
 * action or the call-link screen. The constructor inflates the share_call_link layout, binds its
 * child views by hand and styles them before any data arrives. `updateView` then stores the card's
 * config and fills the text from it and from the user saved in preferences. `onClick` reads that
 * stored config, so a tap that reaches the open or share action before the first `updateView`
 * finds `data` uninitialised.
 */
package com.android.zero.call

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.helpers.reportException
import app.permission.DeepLinkHandler
import app.share.CommonUtils
import app.share.EventTracker
import app.share.dpToPx
import app.share.createGradientDrawable
import app.share.dpToPxSystem
import app.ui.binding.UserRowBinding
import app.vaccination.states.GsonHelper
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.views.ZeroTextViewMedium
import com.android.zero.feed.data.models.User
import com.android.zero.feed.presentation.views.StoryUserImageView

class MyCallLinkShareWidgetView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    WidgetView<MyCallLinkShareWidgetViewConfig, WidgetListener>,
    View.OnClickListener {
    private var binding: UserRowBinding
    private lateinit var data: MyCallLinkShareDataConfig

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.share_call_link, this, false)
        addView(view)
        binding = bindViews(view)
        initUI()
    }

    /**
     * Looks up each required child in a fixed order and wraps them in a `UserRowBinding`, whose
     * constructor takes them in this same order. `id` is set before each lookup, so when a lookup
     * returns null it still holds the missing view's id. For example, if `desSharCallLink` is
     * absent, the chain stops there and the exception names that resource.
     */
    private fun bindViews(view: View): UserRowBinding {
        var id = R.id.callLinkRoot
        val findChildViewById = ViewBindings.findChildViewById<View>(view, id)
        if (findChildViewById != null) {
            id = R.id.desSharCallLink
            val findChildViewById2 = ViewBindings.findChildViewById<View>(view, id)
            if (findChildViewById2 != null) {
                id = R.id.imageShareCallLink
                val findChildViewById3 = ViewBindings.findChildViewById<View>(view, id)
                if (findChildViewById3 != null) {
                    id = R.id.nameCallLink
                    val findChildViewById4 = ViewBindings.findChildViewById<View>(view, id)
                    if (findChildViewById4 != null) {
                        id = R.id.shuruCallLink
                        val findChildViewById5 = ViewBindings.findChildViewById<View>(view, id)
                        if (findChildViewById5 != null) {
                            id = com.shuru.nearme.R.id.shuruWhatsapp
                            val findChildViewById6 = ViewBindings.findChildViewById<View>(view, id)
                            if (findChildViewById6 != null) {
                                id = R.id.titleSharCallLink
                                val findChildViewById7 = ViewBindings.findChildViewById<View>(view, id)
                                if (findChildViewById7 != null) {
                                    id = R.id.viewContactCard
                                    val findChildViewById8 = ViewBindings.findChildViewById<View>(view, id)
                                    if (findChildViewById8 != null) {
                                        return UserRowBinding(
                                            view as FrameLayout,
                                            findChildViewById as LinearLayout,
                                            findChildViewById2 as TextView,
                                            findChildViewById3 as StoryUserImageView,
                                            findChildViewById4 as TextView,
                                            findChildViewById5 as ZeroTextViewMedium,
                                            findChildViewById6 as TextView,
                                            findChildViewById7 as TextView,
                                            findChildViewById8 as ZeroTextViewMedium
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Draws the backgrounds in code rather than in the layout, then registers the click listeners.
     */
    fun initUI() {
        binding.run {
            val cornerRadius = dpToPxSystem(10.0f)
            val dpToPxSystem = dpToPxSystem(1.0f)
            // Grey fill with a 10dp radius and a 1dp border in a darker grey; the two drawables
            // below pass 0 for the last two numeric arguments instead.
            followerText.background = createGradientDrawable(
                R.color.grey_F4F4F4,
                cornerRadius,
                dpToPxSystem,
                R.color.grey_CECECE,
                context
            )
            // The string resource is parsed as HTML, so markup inside it is rendered rather than
            // shown as text.
            countText.text = Html.fromHtml(context.getString(R.string.view_call_card))
            infoSection.background = createGradientDrawable(
                R.color.orange_light_FFF5E7,
                this@MyCallLinkShareWidgetView.dpToPx(10.0f),
                0,
                0,
                context
            )
            statusText.background = createGradientDrawable(
                R.color.whatsapp_green,
                dpToPxSystem(50.0f),
                0,
                0,
                context
            )
        }
        setOnClickListeners()
    }

    /**
     * Dispatches on the clicked view's id, so only views that carry one of these ids do anything.
     * The first two branches share a login gate: a missing "PREF_IS_USER_LOGIN" flag counts as
     * logged out.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.viewContactCard || v.id == R.id.shuruCallLink) {
            val sharedPreferences = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            var isUserLoggedIn = true
            if (!sharedPreferences.getBoolean("PREF_IS_USER_LOGIN", false)) {
                // Not logged in: open the login flow on the current activity
                try {
                    // Throws if the current activity is not a `BaseActivity`; the catch reports
                    // it, and the tap is still treated as logged out, so nothing opens.
                    val activity = ApplicationContext.activityContext as BaseActivity
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // The login sheet opens 100 ms later on the main thread. The finishing and
                        // destroyed check runs only when the task is posted, not when it runs.
                        Handler(Looper.getMainLooper())
                            .postDelayed({ activity.showLoginBottomSheet(null, context) }, 100L)
                    }
                } catch (e: Exception) {
                    e.reportException()
                }
                isUserLoggedIn = false
            }
            if (isUserLoggedIn) {
                // Nothing opens and no event is tracked when the config has no user or the user
                // has no call link.
                data.user?.callLink?.let {
                    DeepLinkHandler.openTrustedWebActivity(it)
                    EventTracker.trackEvent("call_link_test", false)
                }
            }
        } else if (v.id == com.shuru.nearme.R.id.shuruWhatsapp) {
            // Same login gate as above, duplicated for the share branch.
            val sharedPreferences = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            var isUserLoggedIn = true
            if (!sharedPreferences.getBoolean("PREF_IS_USER_LOGIN", false)) {
                // Not logged in: open the login flow on the current activity
                try {
                    val activity = ApplicationContext.activityContext as BaseActivity
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        Handler(Looper.getMainLooper())
                            .postDelayed({ activity.showLoginBottomSheet(null, context) }, 100L)
                    }
                } catch (e: Exception) {
                    e.reportException()
                }
                isUserLoggedIn = false
            }
            if (isUserLoggedIn) {
                data.user?.let { CommonUtils.shareCallLink(context, it) }
            }
        } else if (v.id == R.id.callLinkRoot) {
            // This branch needs no login and does not read `data`, so it works before
            // `updateView`.
            DeepLinkHandler.handleDeepLink("/myCallLink")
        }
    }

    /**
     * These four views are the only ones given this listener.
     */
    fun setOnClickListeners() {
        binding.countText.setOnClickListener(this)
        binding.statusText.setOnClickListener(this)
        binding.infoSection.setOnClickListener(this)
        binding.followerText.setOnClickListener(this)
    }

    /**
     * Replaces `data` on every call, so later taps use the newest config.
     */
    override fun updateView(widgetConfig: MyCallLinkShareWidgetViewConfig) {
        data = widgetConfig.myCallLinkShareDataConfig

        val preferences =
            ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        // An absent or empty "user_object" gives a null user; the name and image then keep
        // whatever they showed before.
        val sharedUserJson = preferences.getString("user_object", "")
        val user =
            if (sharedUserJson.isNullOrEmpty()) null else GsonHelper
                .fromJson(sharedUserJson, User::class.java)

        user?.let {
            binding.handleText.text = it.getCapitalName()
            binding.userImage.bindUser(it, 30, false)
        }
        // The config's display name and description are always written, even when they are null.
        binding.dateText.text = widgetConfig.myCallLinkShareDataConfig.displayName
        binding.nameText.text = widgetConfig.myCallLinkShareDataConfig.displayDes

        // The link text is only replaced when the config carries a user, so a config without one
        // leaves the previous link on screen.
        widgetConfig.myCallLinkShareDataConfig.user?.let {
            binding.followerText.text = it.callLink
        }
    }

    /**
     * The listener is not stored; all taps go through this view's own `onClick`.
     */
    override fun updateListener(
        widgetListener: WidgetListener,
    ) {
    }

    /**
     * Payload updates leave the card unchanged; only `updateView` changes its content.
     */
    override fun updateViewWithPayload(
        callEnteryAdWidgetViewConfig: MyCallLinkShareWidgetViewConfig,
        payload: Any?,
    ) {
    }
}
