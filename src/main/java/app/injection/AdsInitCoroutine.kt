/*
 * Initializes the Mobile Ads SDK, preloads a native feed ad when remote config enables one, then
 * deletes outdated post-seen records from the Room database. The two stages sit in separate try
 * blocks, so an ad setup failure is reported and logged but the database cleanup still runs.
 */
package app.injection

import app.helpers.reportException
import app.share.CommonUtils
import com.android.zero.common.ads.AdUtils
import com.android.zero.common.base.BaseApplication
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.database.ShuruRoomDB
import com.google.android.gms.ads.MobileAds

private suspend fun adsInitCoroutine(application: BaseApplication) {
    try {
        MobileAds.initialize(
            application,
            AdsInitListener(application),
        )

        // load a native ad after initialization
        val adsConfig = FirebaseRemoteConfigUtil.adsConfig
        val feedAd = adsConfig?.feedAd
        // Skips preloading when the ads config or its feed entry is missing or disabled.
        if (feedAd != null && feedAd.enabled) {
            with(AdUtils) { application.loadNativeAd(feedAd.nativeId) }
        }
    } catch (e: Exception) {
        e.reportException()
        CommonUtils.logDebug("MyApp", "Ad initialization failed: ${e.message}")
    }

    try {
        // remove outdated post-seen records
        val postSeenDao = ShuruRoomDB.getDatabase().getPostSeenDao()
        postSeenDao.deleteOldPostSeen()
    } catch (e: Exception) {
        e.reportException()
    }
}
