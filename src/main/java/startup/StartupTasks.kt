package startup

import com.android.zero.HomeActivity
import com.android.zero.common.ads.AdUtils
import com.android.zero.common.ads.fb.FBAdManager
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Home's start-up work, run once Home is created: the ads Home shows later (the tab-switch and
 * back-press interstitial, the exit dialog's native ad, the Facebook placements) are loaded ahead,
 * as far as remote config enables them. Ads load on the main thread.
 */
object StartupTasks {

    suspend fun run(activity: HomeActivity) {
        withContext(Dispatchers.Main) {
            FBAdManager.loadInAdvance()
            val adsConfig = FirebaseRemoteConfigUtil.adsConfig ?: return@withContext
            with(AdUtils) {
                if (adsConfig.tabSwitch.enabled) {
                    activity.loadInterstitialAd(adsConfig.tabSwitch.interstitialId)
                }
                if (adsConfig.backButton.enabled) {
                    activity.loadNativeAd(adsConfig.backButton.nativeId)
                }
            }
        }
    }
}
