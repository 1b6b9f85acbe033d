/*
 * Routes taps from the flash notification screen. An empty destination logs a dismissal, hides
 * both dummy bars and closes the whole task. A video action logs a click and passes its deep link,
 * with an extra query appended, to DeepLinkHandler.
 */
package com.android.zero.flash

import app.links.appendQuery
import app.permission.DeepLinkHandler
import app.share.CommonUtils
import com.android.zero.viewmodels.CommonViewModel
import navigation.FlashClickAction

class FlashClickHandler(private val activity: FlashNotificationActivity) : (FlashClickAction) -> Unit{
    override fun invoke(flashClickActions: FlashClickAction) {
        if(flashClickActions == FlashClickAction.EmptyDestination){
            activity.analytics.logEvent("flash_noti_dismissed")
            CommonViewModel.showDummyBar(false)
            CommonViewModel.showBottomDummyBar(false)
            activity.finishAndRemoveTask()
        }else if(flashClickActions is FlashClickAction.WatchVideo){
            activity.analytics.logEvent("flash_noti_cliced")
            CommonUtils.logDebug("FlashActivity", flashClickActions.deeplink)
            DeepLinkHandler.handleDeepLink(flashClickActions.deeplink.appendQuery("ty=FEED_CARD_V2"))
        }
    }
}
