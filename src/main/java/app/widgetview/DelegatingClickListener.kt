/*
 * A single click listener that dispatches on an integer code and casts the target to the class
 * that code expects. Code 0 is a products card, 1 a reaction sheet, 2 a short post, and any other
 * value a notifications fragment. If the target is not of the expected class, the cast throws
 * ClassCastException.
 */
package app.widgetview

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import app.feed.ShortPostView
import app.feed.ui.ReactionInfoFragment
import app.share.EventTracker
import com.android.zero.HomeActivity
import com.android.zero.common.ApplicationContext
import com.android.zero.ui.notifications.NotificationsFragment
import com.android.zero.onboard.ui.LoginActivity

/**
 * Pass through click interface
 */
internal class DelegatingClickListener(
	private val type: Int,
	private val target: Any
) : View.OnClickListener {

	override fun onClick(v: View?) {
		when (type) {
			// Nothing happens when the card config, its data or its button is null.
			0 -> (target as ProductsCardView).cardConfig?.data?.button?.let {
				target.onCenteredCardChanged(it.url)
			}
			1 -> {
				with(target as ReactionInfoFragment) {
					// requireActivity throws when the fragment is detached, so a failure here is
					// only logged and the click is ignored.
					try {
						if (isVisible) {
							requireActivity().onBackPressed()
						}
					} catch (e: Exception) {
						Log.d("TAG", "initView: ${e.localizedMessage}")
					}
				}

			}
			2 -> {
				with(target as ShortPostView) {
					// Debounce: a click within 1000 ms of the last accepted one is dropped, so
					// clicks at 0 ms and 600 ms share once, while a third at 1200 ms shares again.
					if (System.currentTimeMillis() - lastShareTime < 1000) {
						return
					}
					lastShareTime = System.currentTimeMillis()
					EventTracker.trackEventWithData("re_share", "reshare_clicked", false)
					val activity = ApplicationContext.activityContext as HomeActivity
					activity.showReshareDialog(widgetConfig.mediaPostWidgetDataConfig)
				}
			}
			else -> with(target as NotificationsFragment) {
				// The click is ignored when the fragment has no context.
				val context = context ?: return
				requireActivity()
				val extra = Bundle()
				val intent = Intent(context, LoginActivity::class.java)
				// The login activity gets the same code 10001 in its extras that is used as the
				// request code for the result.
				extra.putInt("request_code", 10001)
				intent.putExtras(extra)
				startActivityForResult(intent, 10001, null)
			}
		}
	}
}
