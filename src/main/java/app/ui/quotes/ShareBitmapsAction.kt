package app.ui.quotes

import android.graphics.Bitmap
import app.share.ActivityExtKt
import app.share.EventTracker
import app.share.TransitionType
import app.base.BaseActivity
import com.android.zero.common.ApplicationContext
import app.quote.ui.DownloadQuoteFragment

// Logs the plans-page event and opens DownloadQuoteFragment with the two bitmaps
object ShareBitmapsAction : Function2<Bitmap?, Bitmap?, Unit> {
    /**
     * Either bitmap may be null. Both are passed through unchanged.
     */
    override fun invoke(firstBitmap: Bitmap?, secondBitmap: Bitmap?) {
        EventTracker.logger.logEvent("quotes", "plans_page: Feed Card", false)
        // Opens over android.R.id.content, covering the whole activity. activityContext must be a
        // BaseActivity.
        ActivityExtKt.openFragment(
            (ApplicationContext.activityContext as BaseActivity).getSupportFragmentManager(),
            DownloadQuoteFragment.create(firstBitmap, secondBitmap, false, null, null),
            android.R.id.content, true, false, TransitionType.BOTTOM_TO_TOP, false, 32
        )
    }
}
