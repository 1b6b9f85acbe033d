/*
 * Routes clicks from several screens through one listener, choosing the action by the integer type
 * and casting target to the class that type expects. Type 1 expects a ProductsCardView, 2 a
 * ReactionInfoFragment, 3 a ProfileCardView and 0 a GenericBottomSheet; any other value expects a
 * ShortPostView. A target that does not match its type throws ClassCastException when the click
 * happens, not when the listener is built. GenericBottomSheet attaches type 0 to its positive
 * button.
 */
package app.cards

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.View
import app.base.BaseActivity
import app.feed.ShortPostView
import app.feed.actions.ProfileCardView
import app.feed.ui.ReactionInfoFragment
import app.helpers.reportException
import app.permission.DeepLinkHandler
import app.share.EventTracker
import app.widgetview.ProductsCardView
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.LoginAction

class ActionClickListener3(
    private val target: Any?,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {

            1 -> {
                val view = target as ProductsCardView
                // Only the first item's deep link is used. An empty items list, like a null
                // config, data or items, skips the call.
                view.cardConfig?.data?.items?.firstOrNull()?.let { item ->
                    view.onCenteredCardChanged(item.deepLink)
                }

            }

            2 -> {
                val fragment = target as ReactionInfoFragment
                // The explicit null title overrides newInstance's login-prompt default, so the
                // sheet hides its title row and shows only the guest-user text with an okay
                // button. It is shown through the fragment manager of
                // ApplicationContext.activityContext, which must be a BaseActivity.
                GenericBottomSheet.newInstance(
                    context = view.context,
                    title = null,
                    subtitle = SpannableString(fragment.getString(R.string.guest_user_defination)),
                    positive = fragment.context?.getString(R.string.okay),
                    negative = null,
                    isForLogin = false,
                    listener = object : GenericBottomSheet.ConfirmListener {
                        // Both callbacks do nothing, so tapping okay (type 0 below) only dismisses
                        // the sheet.
                        override fun oPositiveClick() {}
                        override fun oNegativeClick() {}
                    }
                ).show(
                    (ApplicationContext.activityContext as BaseActivity).supportFragmentManager,
                    "GenericBottomSheet"
                )
            }

            3 -> {
                val card = target as ProfileCardView
                EventTracker.trackEvent("live_go_clicked", false)
                val pref_ =
                    card.context
                        .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                // A missing key reads as false, so a user with no stored flag is treated as logged
                // out.
                val isLoggedIn = pref_
                    .getBoolean(
                        "PREF_IS_USER_LOGIN", false
                    )

                if (!isLoggedIn) {
                    val ctx = view.context
                    if (ctx != null) {
                        val action = LoginAction.CRETE_POST
                        try {
                            val activityContext = ApplicationContext.activityContext
                            val app = activityContext as BaseActivity
                            // If activityContext is not a BaseActivity, the cast throws and the
                            // catch reports it instead of crashing the click.
                            if (!app.isFinishing && !app.isDestroyed) {
                                // The activity's state is checked only before posting; the 100 ms
                                // delayed runnable does not check it again when it runs.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    { app.showLoginBottomSheet(action, ctx) },
                                    100
                                )
                            }
                        } catch (e: Exception) {
                            e.reportException()
                        }
                    }
                } else {
                    // Logged-in users go straight to the go-live deep link instead of the login
                    // sheet.
                    DeepLinkHandler.handleDeepLink("https://www.app.example/golive")
                }
            }

            0 -> with(target as GenericBottomSheet) {
                // The sheet is dismissed before the listener is called; a null listener means the
                // click only dismisses.
                this.dismiss()
                this.listener?.oPositiveClick()
            }

            else -> with(target as ShortPostView) {
                EventTracker.trackEventWithData("boost_post", "contact_cta_click", false)
                // The URL is null when data or redirection is missing, and it is passed to
                // handleDeepLink unchanged.
                DeepLinkHandler.handleDeepLink(this.widgetConfig.mediaPostWidgetDataConfig.data?.redirection?.url)
            }
        }
    }
}
