/*
 * Singleton two-bitmap callback that logs a tracking event and then opens DownloadQuoteFragment
 * over the current BaseActivity.
 */
package app.ui.quotes

import android.graphics.Bitmap
import app.share.openFragment
import app.share.EventTracker
import app.share.TransitionType
import app.base.BaseActivity
import com.android.zero.common.ApplicationContext
import app.quote.ui.DownloadQuoteFragment

// Logs the plans-page event and opens DownloadQuoteFragment with the two bitmaps
object ShareBitmapsAction : Function2<Bitmap?, Bitmap?, Unit> {
    /**
     * Either bitmap may be null and is passed through unchanged. The fragment opens in
     * android.R.id.content with TransitionType.BOTTOM_TO_TOP.
     */
    override fun invoke(firstBitmap: Bitmap?, secondBitmap: Bitmap?) {
        EventTracker.trackEventWithData("quotes", "plans_page: Feed Card", false)
        ((ApplicationContext.activityContext as BaseActivity).getSupportFragmentManager()).openFragment(DownloadQuoteFragment.create(firstBitmap, secondBitmap, false, null, null),
            android.R.id.content, true, false, TransitionType.BOTTOM_TO_TOP, false
        )
    }
}
