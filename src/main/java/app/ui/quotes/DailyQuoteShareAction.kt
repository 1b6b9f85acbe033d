/*
 * Implements the two-bitmap callback as a singleton. It records an analytics event, then opens
 * DownloadQuoteFragment over android.R.id.content of the current BaseActivity.
 */
package app.ui.quotes

import android.graphics.Bitmap
import app.base.BaseActivity
import app.quote.ui.DownloadQuoteFragment
import app.share.EventTracker
import app.share.TransitionType
import app.share.openFragment
import com.android.zero.common.ApplicationContext

// Opens the download screen for the captured quote images
object DailyQuoteShareAction : (Bitmap?, Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?, screenshot: Bitmap?) {
        EventTracker.trackEventWithData("quotes", "plans_page: Daily Popup", false)
        val activity = ApplicationContext.activityContext as BaseActivity
        // Added to the back stack so a back press removes it. A bottom-to-top direction is given
        // even though animate is false.
        activity.supportFragmentManager.openFragment(
            DownloadQuoteFragment.create(bitmap, screenshot, false, null, null),
            android.R.id.content,
            addToBackStack = true,
            animate = false,
            animDirection = TransitionType.BOTTOM_TO_TOP
        )
    }
}
