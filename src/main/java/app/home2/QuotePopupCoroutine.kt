/*
 * Suspending wrapper that asks the startup helper to get a quote and show its popup in the current
 * activity context.
 */
package app.home2

import app.share.AppStartupHelper
import com.android.zero.common.ApplicationContext

class QuotePopupCoroutine {
    suspend fun run() {
        AppStartupHelper.getQuoteAndShowPopup(ApplicationContext.activityContext)
    }
}
