/*
 * Turns each widget config posted for the home screen into one UI action: a business strip on the
 * list feed, an in-app review or rate dialog, an app-open ad screen, a quote popup, a full-screen
 * ad, a bottom sheet or a deep link. Most branches use the activity's pager adapter, fragment
 * manager and ad manager, while the ad, residency and headline branches act on
 * ApplicationContext.activityContext. Once a non-empty list has been handled, the observer posts
 * null back to the same LiveData, which clears it for later deliveries.
 */
package app.home2

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import welbevia.ShuruWelbeViaFragment
import bottomsheet.AppBottomSheetFragment
import bottomsheet.SheetType
import app.permission.DeepLinkHandler
import app.share.UserPrefs
import app.share.ReviewCompleteListener
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.ads.AdUtils
import com.android.zero.common.ads.AppOpenManager
import com.android.zero.common.base.data.WidgetDataConfig
import app.base.BaseActivity
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.customview.data.HeadlineDataConfig
import com.android.zero.dtos.popup.DeepLinkOpener
import com.android.zero.dtos.popup.FeedStripPopup
import com.android.zero.dtos.popup.GoogleAdsPopup
import com.android.zero.dtos.popup.WelbeViaPopup
import com.android.zero.dtos.popup.RateUsPopup
import com.android.zero.dtos.popup.ResidencyCard
import com.android.zero.dtos.popup.ShareStripPopup
import com.android.zero.dtos.popup.ShuruOpenAdPopup
import com.android.zero.dtos.popup.StatusAndQuotesPopup
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.ui.customadd.OpenAppAdActivity
import com.android.zero.viewmodels.CommonViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomePopupObserver(private val activity: HomeActivity) :
    Observer<List<WidgetDataConfig>?> {

    /**
     * Entries are handled in list order, so one list can open several popups in a row. A null or
     * empty list does nothing and leaves widgetConfigs as it is.
     */
    override fun onChanged(config: List<WidgetDataConfig>?) {
        if (!config.isNullOrEmpty()) {
            config.forEach {
                when (it) {
                    is FeedStripPopup -> {
                        // If the pager adapter is null, or the fragment at the list tab is
                        // anything other than a ListFeedFragment, the strip is skipped.
                        val fragment = activity.mainPagerAdapter?.getFragmentAt(R.id.navigation_list)
                        if (fragment is ListFeedFragment) {
                            fragment.bindBusinessStrip(it)
                        }
                    }

                    is RateUsPopup -> {
                        // The remote flag chooses between the Play in-app review flow and the
                        // app's own rate dialog.
                        if (FirebaseRemoteConfigUtil.canShowInAppRateUs()) {
                            val manager: ReviewManager =
                                ReviewManagerFactory.create(activity.applicationContext ?: activity)
                            // requestReviewFlow completes asynchronously, and the resulting
                            // ReviewInfo is handled later by ReviewCompleteListener, which is
                            // given both the manager and the activity.
                            val request: Task<ReviewInfo> = manager.requestReviewFlow()
                            request.addOnCompleteListener(ReviewCompleteListener(manager, activity) as OnCompleteListener<ReviewInfo>)
                        } else {
                            activity.showRateUsDialog()
                        }
                    }

                    is ShuruOpenAdPopup -> {
                        // The ad screen receives the whole popup config under the openAdConfig
                        // extra, so that config type must be storable in an Intent.
                        if (UserPrefs.shouldShowAppOpenAd()) {
                            val intent = Intent(activity, OpenAppAdActivity::class.java)
                            intent.putExtra("openAdConfig", it)
                            activity.startActivity(intent)
                        }
                    }

                    is StatusAndQuotesPopup -> {
                        // The quote popup runs on the main dispatcher in the activity's lifecycle
                        // scope, so it is cancelled if the activity is destroyed.
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            app.home2.QuotePopupCoroutine().run()
                        }
                    }

                    is GoogleAdsPopup -> {
                        // An interstitial takes precedence; otherwise the app-open ad is tried.
                        if (!AppOpenManager.isShowingAd) {
                            val appOpenAd = FirebaseRemoteConfigUtil.adsConfig?.appOpenAd
                            // Both branches need the current activity to be HomeActivity, a launch
                            // count of at least minLaunch and canShowFullScreenAd. For example,
                            // with minLaunch 3 and a launch count of 2, neither ad is shown. The
                            // minLaunch !! is reached only after interstitialEnabled or enabled
                            // has tested true, which requires appOpenAd to be non-null.
                            if (ApplicationContext.activityContext is HomeActivity &&
                                appOpenAd?.interstitialEnabled == true &&
                                UserPrefs.getLaunchCount() >= FirebaseRemoteConfigUtil.adsConfig?.appOpenAd?.minLaunch!! &&
                                UserPrefs.canShowFullScreenAd()
                            ) {
                                // The interstitial is shown on the current activity with two empty
                                // callbacks, so no follow-up action is taken here.
                                with(AdUtils) { (ApplicationContext.activityContext as Activity).showInterstitial(
                                    appOpenAd.interstitialId,
                                    appOpenAd.showOnAdLoad,
                                    { },
                                    { }
                                ) }
                            } else if (ApplicationContext.activityContext is HomeActivity &&
                                FirebaseRemoteConfigUtil.adsConfig?.appOpenAd?.enabled == true &&
                                UserPrefs.getLaunchCount() >= FirebaseRemoteConfigUtil.adsConfig?.appOpenAd?.minLaunch!! &&
                                CommonViewModel.anyPopupIsNotOpened() &&
                                UserPrefs.canShowFullScreenAd()
                            ) {
                                // Nothing is shown when appOpenManager is null. The nullable
                                // showOnAdLoad is turned into a plain Boolean, with null counting
                                // as false.
                                activity.appOpenManager?.showOpenAdIfAvailable(
                                    activity,
                                    appOpenAd?.showOnAdLoad == true
                                )
                            }
                        }

                    }

                    is ShareStripPopup -> {
                        // Nothing is shown for share strips.
                    }

                    is WelbeViaPopup -> {
                        val data = it.data
                        // A popup without data is ignored, and the sheet is shown only while the
                        // activity's fragment manager is not destroyed.
                        if (data != null) {
                            if (!activity.supportFragmentManager.isDestroyed) {
                                // The popup is marked open before the sheet is shown, and the
                                // GoogleAdsPopup branch checks this through anyPopupIsNotOpened to
                                // hold back the app-open ad.
                                CommonViewModel.markPopupIsOpen()
                                val bottomSheet = ShuruWelbeViaFragment()
                                bottomSheet.msgData = data
                                bottomSheet.show(
                                    activity.supportFragmentManager,
                                    "StatusAndQuotesBottomSheet"
                                )
                            }
                        }
                    }

                    is DeepLinkOpener -> {
                        // A missing data or deepLink is passed on as null.
                        DeepLinkHandler.handleDeepLink(it.data?.deepLink)
                    }

                    is ResidencyCard -> {
                        // This sheet uses the fragment manager of
                        // ApplicationContext.activityContext rather than this observer's activity,
                        // so the cast only succeeds when that context is a BaseActivity.
                        val supportFragmentManager =
                            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
                        val data = it.data
                        val bottomSheet = AppBottomSheetFragment()
                        bottomSheet.sheetType = SheetType.RESIDENCY_CARD
                        bottomSheet.residencyCard = data
                        bottomSheet.show(supportFragmentManager, "ShuruBottomSheet")
                    }

                    is HeadlineDataConfig -> {
                        // The headline data is flagged as coming from a popup before the same
                        // object is handed to the sheet. A null data skips the flag but still
                        // shows the sheet.
                        it.data?.isFromPopup = true
                        val supportFragmentManager =
                            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
                        val data = it.data
                        val bottomSheet = AppBottomSheetFragment()
                        bottomSheet.sheetType = SheetType.HEADLINES_CARD
                        bottomSheet.headlinesCard = data
                        bottomSheet.show(supportFragmentManager, "ShuruBottomSheet")
                    }
                }
            }
            // The null posted here is delivered back to this observer and stops at the empty
            // check, so it opens nothing.
            activity.mainViewModel.widgetConfigs.postValue(null)
        }
    }

}
