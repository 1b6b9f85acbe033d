/*
 * Groups user actions that share no state. A confirmation dialog hands block or unblock to
 * BlockUserClickListener. A call action chooses between an in-app live call screen, a deep link
 * and the phone dialer. A rate-app action prefers the Play Store app and falls back to the web
 * listing. Each method reads what it needs from its arguments and the Context.
 */
package app.share

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.base.BaseActivity
import app.helpers.isCurrentAccount
import app.helpers.showToast
import app.live.coroutines.LiveCallFragment
import app.permission.DeepLinkHandler
import app.permission.LiveConfig
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.User
import kotlinx.coroutines.CoroutineScope

object UserActionHelper {

    fun showBlockConfirmation(
        context: Context,
        userId: String,
        scope: CoroutineScope,
        toBlock: Boolean,
        block: (Boolean) -> Unit
    ) {
        val builder = AlertDialog.Builder(context)
        val title = if (toBlock) context.getString(R.string.block_title_confirmation)
        else context.getString(R.string.unblock_title_des)
        val message = if (toBlock) context.getString(R.string.block_des_confirmation)
        else ""
        val positive = if (toBlock) context.getString(R.string.block)
        else context.getString(R.string.unblock)

        builder.setTitle(title)
        // The positive listener gets the scope, flag, user id, callback and context, and the
        // negative button uses the shared DismissDialogListener instance.
        builder.setMessage(message).setPositiveButton(
            positive,
            BlockUserClickListener(scope, toBlock, userId, block, context)
        )
            .setNegativeButton(
                context.getString(R.string.cancel),
                DismissDialogListener.INSTANCE
            )
        builder.show()
    }

    fun callUser(context: Context, user: User) {
        // A non-empty cUrl selects the in-app call path, and otherwise the phone number is used.
        if (!user.cUrl.isNullOrEmpty()) {
            // A call to one's own account is refused with a toast, and no event is tracked.
            if (!context.isCurrentAccount(user.userId)
            ) {
                // The native call fragment opens only when the config flag is on and the target is
                // not live. A live user, or the flag off, routes cUrl through the deep link
                // handler.
                if (LiveConfig.isLiveNativeEnabled && !user.isLive) {
                    val activity: BaseActivity = ApplicationContext.activityContext as BaseActivity
                    val manager = activity.supportFragmentManager // fragment Manager
                    val args = Bundle()
                    args.putParcelable("user",user)
                    val liveOutgoingCallFragment = LiveCallFragment()
                    liveOutgoingCallFragment.arguments = args
                    // The fragment is placed over android.R.id.content, the activity's root
                    // content view.
                    manager.openFragment(liveOutgoingCallFragment,
                        android.R.id.content,
                        true,
                        false,
                        TransitionType.NO_ANIMATION,
                        false
                    )
                } else {
                    DeepLinkHandler.handleDeepLink(user.cUrl)
                }

                // This is tracked after either in-app path, the fragment or the deep link.
                EventTracker.trackEvent(
                    "call_oi_button",
                    false
                )
            } else {
                context.showToast(context.getString(R.string.can_not_call_to_self))
            }
        } else {
            // ACTION_DIAL prefills the number in the dialer without placing the call.
            if (!user.phoneNumber.isNullOrEmpty()) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", user.phoneNumber, null))
                context.startActivity(intent)
            }
            // call_button is tracked for any other user, even when no dialer opened because the
            // number was empty.
            if (!context.isCurrentAccount(user.userId)
            ) EventTracker.trackEvent(
                "call_button",
                false
            )
        }
    }
    fun rateApp(context: Context) {
        EventTracker.trackEvent(
            "rate_us",
            false
        )
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.localfeed"))
        // Every activity that can handle the market URI is listed, and the loop picks the first
        // one from the Play Store package.
        val targetIntents = context.packageManager.queryIntentActivities(intent, 0)
        var found = false
        for (resInfo in targetIntents) {
            val currentPackageName = resInfo.activityInfo.applicationInfo.packageName
            //if package isn't GP -> skip
            if (currentPackageName != "com.android.vending") {
                continue
            }
            val targetActivityName = resInfo.activityInfo.name
            val packageCN = ComponentName(currentPackageName, targetActivityName)
            // NEW_TASK lets the activity start from a non-activity Context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Pinning the component sends the intent straight to the store app, so no chooser
            // appears.
            intent.component = packageCN
            context.startActivity(intent)
            found = true
            break // find only one market link in GP app
        }
        // This also covers the case where nothing resolved at all.
        if (!found) {
            //target app not installed-> open AppStore link in web-browser
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.localfeed")))
        }
    }
}
