/*
 * Callback that receives a rendered quote bitmap and its raw bitmap and opens
 * DownloadQuoteFragment over the current activity's content view, sliding up from the bottom and
 * pushed to the back stack. QuoteCard passes it to quoteCaptureCoroutine for the image flow.
 */
package app.ui.quotes

import android.graphics.Bitmap
import app.base.BaseActivity
import com.android.zero.common.ApplicationContext
import app.quote.ui.DownloadQuoteFragment
import app.share.EventTracker
import app.share.TransitionType as AnimationType
import utils.FragmentUtil

object QuoteShareAction : (Bitmap?, Bitmap?) -> Unit {

    override fun invoke(
        bitmap: Bitmap?,
        rawBitmap: Bitmap?
    ) {
        EventTracker.trackEventWithData("quotes", "plans_page: Quote", false)
        val context = ApplicationContext.activityContext as BaseActivity
        val fragmentManager = context.supportFragmentManager

        FragmentUtil.addFragment(
            fragmentManager = fragmentManager,
            newInstance = DownloadQuoteFragment.create(bitmap, rawBitmap, false, null, null),
            containerViewId = android.R.id.content,
            isPushedToBackStack = true,
            shouldClearPreviousFragments = false,
            animationType = AnimationType.BOTTOM_TO_TOP,
            isSmoothTransaction = false
        )
    }
}
