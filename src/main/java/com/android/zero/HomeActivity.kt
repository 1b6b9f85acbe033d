/*
 * Runs the home screen: it inflates and binds the home layout, puts the tab fragments in a
 * ViewPager2 driven by a bottom-tab presenter, and sends launch intents (deep links, shared media,
 * app shortcuts) to the right page or handler. onCreate starts most of the work in a fixed order:
 * update check, layout binding, FCM token, observers, deep-link routing, pager and tabs,
 * first-open analytics, popups, sync-account setup and resuming a draft upload. Popups share state
 * through CommonViewModel's open-popup flags, AppStartupHelper.showLocationPopup and the USER_PREF
 * and PERSIST_PREF SharedPreferences files. Back presses can show an exit dialog or an
 * interstitial ad first. Leaving the app during playback can switch to picture-in-picture, whose
 * buttons send broadcasts back to receivers on the PiP view.
 */
package com.android.zero

import android.Manifest
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.ContentResolver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.util.Rational
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.OptIn
import androidx.annotation.RequiresApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.UnstableApi
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.home.HomeFragmentPagerAdapter
import app.base.BaseActivity
import precaching.MediaPreCaching
import com.airbnb.lottie.LottieAnimationView
import com.android.zero.analytics.SessionTracker
import com.android.zero.analytics.ShuruTracker
import com.android.zero.common.ActivityStateManager
import com.android.zero.common.ApplicationContext
import com.android.zero.common.CommonAppChecks
import com.android.zero.common.UserDeviceSync
import com.android.zero.common.UserProfileSync
import com.android.zero.common.ads.AdUtils
import com.android.zero.common.ads.AdsUI
import com.android.zero.common.ads.AppOpenManager
import com.android.zero.common.ads.CustomNativeAdView
import com.android.zero.common.ads.ShuruPopupManager
import com.android.zero.common.ads.fb.AdListener
import com.android.zero.common.ads.fb.CustomFbNativeAd
import com.android.zero.common.ads.fb.FBAdManager
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.common.notification.data.NotificationPermissionState
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.common.views.CompleteLocationView
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.customview.views.UploadingStatusCustomView
import com.android.zero.database.ShuruRoomDB
import com.android.zero.dtos.popup.PopupHistoryRequestDto
import com.android.zero.dtos.popup.TrackHistory
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.data.models.getFirstQuoteTemplate
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.live.inlive.presentation.InLiveViewModel
import com.android.zero.onboard.viewmodels.OnBoardingViewModel
import com.android.zero.pip.CustomPipMode
import com.android.zero.profile.ProfileUpdateViewModel
import com.android.zero.short_page.ShortPageFragment
import com.android.zero.upload.UploadService
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.CompleteLocationViewModel
import com.android.zero.viewmodels.QuoteViewModel
import com.bumptech.glide.Glide
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import app.locationpicker.SyncContactFragment
import app.ui.binding.LinearContainerBinding
import app.ui.binding.PipLayoutBinding
import app.permission.DeepLinkHandler
import deeplink.ShareLauncherPayload
import app.coroutines.AppDispatchers as CoroutineDispatchers
import animation.TaskExecutors as BackgroundExecutor
import app.share.hideView
import app.helpers.reportException as logException
import app.helpers.showToast
import app.helpers.showView
import app.notify.FullScreenIntentChecker
import app.home2.AppUpdateSuccessListener
import app.home2.BaseHiltActivity
import app.home2.CompleteListener
import app.home2.DispatchingClickListener
import app.home2.DismissListener
import app.home2.DynamicLinkFailureListener
import app.home2.TaskResultListener
import app.home2.GuestSessionObserver
import app.home2.HomeComposeContent
import app.home2.HomePopupObserver
import app.home2.HomeStateObserver
import app.home2.InstallStateListener
import app.home2.KeyboardVisibilityListener
import app.home2.LocationSelectionListener
import app.home2.LoggingSuccessListener
import app.home2.ActionRunnable
import app.home2.PostRouteAction
import app.home2.ResumeNotificationTask
import app.home2.ShowAnimationObserver
import app.home2.HomeLocationCallback
import app.home2.AdsCountdownObserver
import app.home2.TokenFailureListener
import app.home2.TokenFailureListener2
import app.home2.TouchListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.android.gms.tasks.OnSuccessListener
import app.home2.UpdateFailureListener
import app.home2.UploadStatusObserver
import app.share.ReviewCompleteListener
import clienttask.ClientTaskManager
import com.android.zero.common.base.data.Request
import com.android.zero.feed.domain.data.FeedListArgument
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import app.vaccination.states.GsonHelper as JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.links.getQueryParameter
import app.models.LocationLevel
import app.cards.LocationChipsObserver
import app.home.tabs.ActivityProvider
import app.home.tabs.HomeTabCallback
import app.home.tabs.BottomTabsPresenter
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import app.net.gzip.ApiService
import app.net.gzip.ApiClient
import observers.HomeLifecycleObserver
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.android.zero.people.PeopleTabFragment
import app.web.WebViewFragment
import places.handlePlacePickerResult
import app.player.AudioVideoPlayerManager
import app.quote.ui.QuoteVideoPlayerLargeFragment
import app.ratus.ui.RateUsBottomSheet
import paymentstatus.ReshareFragment
import com.android.zero.profile.EditProfileViewModel
import startup.StartupTasks
import app.notifications2.PullScheduler
import com.aghajari.zoomhelper.ZoomHelper
import app.share.ResumeSource as ActivityState
import app.share.ApiConfig
import app.share.UserPrefs as AppPreferences
import app.share.AppStartupHelper
import utils.BackAdClickListener
import app.share.CallbackClickListener
import app.share.ChoiceClickListener
import app.share.CloseIconClickListener
import app.share.EventTracker
import app.share.Logger
import app.share.CommonUtils
import app.share.NativeAdBinder
import app.share.OnboardingCalculator
import app.share.TransitionType
import app.share.UxCamManager
import app.share.dpToPx
import app.share.hideView as gone
import app.share.makeInvisible as invisible
import app.share.isVisible
import utils.openSharedMedia
import app.share.openFragment as replaceLast
import app.share.requestNotificationPermission
import app.share.createGradientDrawable as roundedBackground
import app.share.makeVisible as visible
import java.io.StringReader
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Most members read binding, mainPagerAdapter or bottomNavigationController, and onCreate is what
 * sets them. So apart from the isInitialized checks, they assume onCreate has already run.
 */
class HomeActivity : BaseHiltActivity(),
    ActivityProvider,
    View.OnClickListener {

    val logTag = "HomeActivity"

    /**
     * Holds the state that several lifecycle methods share: the resume-notification timer, the
     * location-popup flags, the widget configs and selected tab observed in onCreate, and the
     * popup-history fetch started in onResume.
     */
    val mainViewModel: MainViewModel by viewModel()
    val onBoardingViewModel: OnBoardingViewModel by viewModel()
    /**
     * onCreate uploads the device details through this object, then watches its
     * onBoardUserLiveData with a GuestSessionObserver.
     */
    val userDeviceSync: UserDeviceSync by inject()
    private val inLiveViewModel: InLiveViewModel by viewModels()

    /**
     * Starts true and is set to false only after a back-press interstitial is clicked or closed.
     * While it is true, the Google-ad rule in onBackPressed can skip the exit dialog. Nothing in
     * this class sets it back to true.
     */
    var interstitialShown = true
    val eventTracker: ApiService = ApiClient.getService(ApiConfig)
    /**
     * Registered with the AppUpdateManager in onCreate and unregistered in onDestroy. The same
     * instance must be passed to both calls, so it is held as a field.
     */
    val installStateListener = InstallStateListener(this)
    val mediaShareHelper: Lazy<EditProfileViewModel> = viewModel()
    /**
     * Created through ViewModelProvider on first access. onCreate fills it with the logged-in
     * user's profile values and the first quote template before the Compose footer starts reading
     * it.
     */
    val quoteViewModel: QuoteViewModel by lazy { ViewModelProvider(this).get(QuoteViewModel::class.java) }

    /**
     * Stays null until onCreate builds it from the deep-link route, so every caller reaches it
     * through a null-aware call.
     */
    var mainPagerAdapter: HomeFragmentPagerAdapter? = null
    var appOpenManager: AppOpenManager? = null
    /**
     * Holds the HomeStateObserver that onCreate attaches to ProfileUpdateViewModel.userId for this
     * activity's lifecycle.
     */
    var profileObserver: Observer<String>? = null
    /**
     * Assigned partway through onCreate. resetBottomNavigation and onStop check isInitialized
     * first, because they can run when onCreate has not reached the assignment.
     */
    lateinit var bottomNavigationController: HomeTabCallback
    /**
     * Assigned only when the location popup is actually shown, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var popupWindow: PopupWindow
    lateinit var binding: PipLayoutBinding
    /**
     * Set in onCreate before the listener is registered; onDestroy uses it to unregister
     * installStateListener.
     */
    var appUpdateManager: AppUpdateManager? = null
    /**
     * onResume uses this to check whether full-screen intents are allowed, and stores in its
     * timestamp when the matching settings page was opened.
     */
    var fullScreenHelper: FullScreenIntentChecker? = null

    /**
     * Handles the "shortcut" extra from an app-shortcut launch. It is called at the end of
     * onCreate and again from onNewIntent after setIntent, so it always reads the newest intent.
     */
    fun handleShortcutIntent() {
        val shortcut = intent?.getStringExtra("shortcut")
        if (shortcut.isNullOrEmpty()) return

        // The extra is removed before it is acted on, so the same shortcut does not fire a second
        // time when this method runs again on the same intent.
        intent.removeExtra("shortcut")
        analytics.logEventWithAction("shortcuts", shortcut)

        // Every non-empty value has already been logged above. "wait" and "dont_uninstall" do
        // nothing beyond that log, and values not listed fall through silently.
        when (shortcut) {
            "wait" -> {

            }

            "dont_uninstall" -> {

            }
            "create" -> {
                val createPost = PostFragmentV2.newInstance()
                // The post editor opens over android.R.id.content of whichever activity is
                // current, not necessarily this one. The cast throws if that context is not a
                // BaseActivity.
                val activity = ApplicationContext.activityContext as BaseActivity
                activity.supportFragmentManager.replaceLast(
                    createPost,
                    android.R.id.content,
                    true,
                    false,
                    TransitionType.BOTTOM_TO_TOP
                )
            }
            "feedback" -> {
                showRateUsDialog()
            }
        }
    }

    /**
     * Makes the Compose footer view visible and hands it to the caller, so repeated calls return
     * the same view.
     */
    fun getUserView(): View {
        val view = binding.composeFooter
        view.visible()
        return view
    }

    /**
     * Reads the "deep_link" extra and returns a route string for the pager adapter or
     * ActionRunnable. A "home" link returns its query text, and a "post" link without "type"
     * returns "id=<post id>". Every other path, including user sync and shared media, acts right
     * here and returns null.
     */
    fun handleDeepLink(intent: Intent?): String? {
        val deepLink = intent?.extras?.getString("deep_link")
        val type = DeepLinkHandler.getPathSegmentType(deepLink)
        var params = ""
        // params is everything after the first '?', for example "a=1&b=2" for "/home?a=1&b=2". It
        // stays empty when the link has no '?'.
        if (deepLink != null && deepLink.contains("?") && deepLink.indexOf("?") + 1 <= deepLink.length) {
            params = deepLink.substring(deepLink.indexOf("?") + 1)
        }
        Logger.log(logTag, "deeplink: $deepLink type: $type params: $params")
        // UTM and share tracking runs for every intent, before any branch below can return early.
        trackUtmParams(deepLink)
        // The route is the path-segment type with '?' and the query text removed, so "home" or
        // "post" can be compared exactly.
        var route = type?.replace("?", "")?.replace(params, "")
        if (route == "home") {
            return params
        }

        // Only post links without a "type" parameter take this path. A link that has one falls
        // through to the notification handling below.
        if (route == "post" && deepLink != null && !deepLink.contains("type")) {
            val segments = deepLink.replace("http://", "").replace("https://", "")
                .split(Regex("[/]")).toTypedArray()

            // Position of the post id among the link's path segments
            val index = if (segments.size > 1) {
                if (deepLink.contains("api/v") && segments.size > 4) 4
                else if (deepLink.contains("api/") && segments.size > 3) 3 else 2
            } else {
                -1
            }
            route = StringBuilder("id=").append(segments.getOrNull(index)).toString()
            // The dynamic-link lookup for this intent still runs, but its result goes to a
            // listener that ignores it. The post id taken from the path is what gets returned.
            val instance = FirebaseDynamicLinks.getInstance()
            instance.getDynamicLink(intent!!)
                .addOnSuccessListener(this, LoggingSuccessListener.IGNORE_DYNAMIC_LINK)
            return route.replace("?", "&")
        }

        // A "user_sync" link re-syncs the profile, and no page is opened for it.
        if (route == "user_sync") {
            UserProfileSync().syncUser()
            return null
        }
        // Share intents from other apps are accepted only while the USER_PREF login flag is set.
        // Otherwise the user sees a toast and the login sheet.
        if ((intent?.action == Intent.ACTION_SEND) || (intent?.action == Intent.ACTION_SEND_MULTIPLE)) {
            val prefs = getSharedPreferences(
                "USER_PREF",
                MODE_PRIVATE
            )
            if (prefs.getBoolean("PREF_IS_USER_LOGIN", false)) {
                if (intent != null) {
                    val uris: ArrayList<Uri> = ArrayList()
                    val itemCount = intent.clipData?.itemCount ?: 0
                    // At most four shared items are taken
                    var count = if (itemCount <= 3) itemCount else 4
                    // Items are read from the highest position down, so the list holds them in
                    // reverse order. Example: six clip items give count 4, and positions 3, 2, 1
                    // and 0 are added in that order.
                    while (count > 0) {
                        val position = count - 1
                        Log.d("DevLog", "handleDataSent: ${intent.clipData?.getItemAt(position)?.uri}")
                        intent.clipData?.getItemAt(position)?.uri?.let { uris.add(it) }
                        count = position
                    }
                    // The collected URIs and any EXTRA_TEXT caption go to the shared-media flow
                    // together, and no route is returned.
                    openSharedMedia(this, ShareLauncherPayload(uris, intent.getStringExtra(Intent.EXTRA_TEXT)))
                    return null
                }
            } else {
                // A logged-out user gets a toast and, 100 ms later, the login sheet on the current
                // activity. The sheet is skipped if that activity is finishing or already
                // destroyed.
                val msg = getString(R.string.please_create_account)
                showToast(msg)

                val prefs = getSharedPreferences(
                    "USER_PREF",
                    MODE_PRIVATE
                )

                if (!prefs.getBoolean("PREF_IS_USER_LOGIN", false)) {
                    try {
                        val activity = ApplicationContext.activityContext as BaseActivity
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                activity.showLoginBottomSheet(null, this)
                            }, 100)
                        }
                    } catch (e: Exception) {
                        e.logException()
                    }
                }

            }

        } else {
            // A link that is not home, post or user_sync goes to the notification deep-link
            // handler after a one-second delay, by which time the pager and tabs that onCreate
            // builds after this call have been set up.
            if (deepLink != null) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    DeepLinkHandler.handleDeepLinkFromNotification(
                        deepLink,
                        intent,
                        this
                    )
                }, 1000)
            }
            // With no "deep_link" extra, the launch intent is checked for a Firebase dynamic link.
            // A found link goes to TaskResultListener, and a failure goes to
            // DynamicLinkFailureListener.
            if (deepLink == null && intent != null) {
                val instance = FirebaseDynamicLinks.getInstance()
                instance.getDynamicLink(intent)
                    .addOnSuccessListener(this, TaskResultListener(this, 0) as OnSuccessListener<PendingDynamicLinkData>)
                    .addOnFailureListener(this, DynamicLinkFailureListener.INSTANCE)
            }
        }
        return null
    }

    /** A dynamic link resolved from the launch intent ("null" when it carried none). */
    fun handleDynamicLink(link: String) {
        Logger.log(logTag, "dynamic link: $link")
    }

    /**
     * True when the fragment on android.R.id.content is a ShortPageFragment, or when the
     * bottom-tab controller's getBadgeCount value equals R.id.navigation_viral.
     */
    fun isViralOrShortsTab(): Boolean {
        val frag = supportFragmentManager.findFragmentById(android.R.id.content)
        return (frag is ShortPageFragment) || (bottomNavigationController.getBadgeCount() == R.id.navigation_viral)
    }

    /**
     * Passes the value straight to the controller's setBadgeCount. onBackPressed and
     * onRestoreInstanceState call it with a tab resource id.
     */
    open fun selectBottomTab(count: Int) {
        bottomNavigationController.setBadgeCount(count)
    }


    /**
     * Acts only on the first pager page with at most one back-stack entry. It then scrolls the
     * feed fragment to the top half a second later, and does nothing if that page is not a
     * ListFeedFragment.
     */
    fun popToFeedIfNeeded() {
        val currentTab = binding.viewPager.currentItem
        val backStackCount = supportFragmentManager.backStackEntryCount
        if (backStackCount > 1 || currentTab != 0) return
        val feedFragment = mainPagerAdapter?.getFragmentAt(R.id.navigation_list)
        if (feedFragment !is ListFeedFragment) return
        Handler(Looper.getMainLooper()).postDelayed({ feedFragment.scrollToTop() }, 500)

    }

    /**
     * Builds the data for a local "resume" notification and runs ResumeNotificationTask one second
     * later on a Timer. When isBoth is false, no data is built and the task receives null.
     */
    fun scheduleResumeNotification(isBoth: Boolean) {

        // Returns when the current activity context is some other BaseActivity, so the
        // notification is scheduled only while home, or no BaseActivity, is current.
        if(ApplicationContext.activityContext is BaseActivity && ApplicationContext.activityContext !is HomeActivity ) return
        var data: MutableMap<String, CharSequence>? = null
        if (isBoth) {
            val lastVisitPost = CommonViewModel.lastVisitPost
            // Takes the thumbnail of the last media item that has one, not the first item.
            val imageUrl = lastVisitPost?.mediaPostWidgetDataConfig?.data?.mediaItems?.lastOrNull {
                !it?.thumbnailPath.isNullOrEmpty()
            }?.thumbnailPath
            val name = CommonViewModel.lastVisitPost?.mediaPostWidgetDataConfig?.data?.userData?.name
            val text = CommonViewModel.lastVisitPost?.mediaPostWidgetDataConfig?.data?.location?.text
            // Prefers the post's own title. Otherwise it fills the "checkout this post" format
            // with the location text and then the user name, in that order.
            val title: CharSequence =
                CommonViewModel.lastVisitPost?.title ?: run {
                    val placeholders = resources.getString(R.string.checkout_this_post)
                    String.format(
                        placeholders,
                        text,
                        name
                    )
                }
            // Nothing is scheduled when there is neither a title nor an image to show.
            if (title.isEmpty() && imageUrl.isNullOrEmpty()) {
                return
            }
            val notiParam  = JSONObject()
            // The notification parameters are a JSON object with the day in yyyy-MM-dd form and a
            // fixed name. It is URL-encoded below so it can ride inside the deep link's query.
            val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
            notiParam.put("date", dateStr)
            notiParam.put("name", "resume_v1_notification")
            val conf = FirebaseRemoteConfigUtil.getResumeNotificationConfig()

            // UTF-8 is a charset every Java platform must support, so this catch is reached only
            // if encoding itself is broken.
            val encodedParams = try {
                URLEncoder.encode(notiParam.toString(), "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException("Error encoding URL", e)
            }
            // Remote config may override the priority, type and isUnique values. Without it the
            // defaults are NORMAL, "custom_notification" and true.
            val notificationData = mutableMapOf<String, CharSequence>(
                "deep_link" to "/home/?id=${CommonViewModel.lastVisitPost?.mediaPostWidgetDataConfig?.id}&notiParams=$encodedParams",
                "notificationSource" to "localResumeNotification",
                "notification_priority" to (conf?.priority ?: CommonUtils.Priority.NORMAL.name),
                "title" to title,
                "ty" to (conf?.type ?: "custom_notification"),
                "display_type" to "standalone",
                "isUnique" to (conf?.isUnique ?: true).toString(),
                "renderType" to "communication"
            )
            // The same thumbnail URL fills all three image keys, and they are left out when no
            // thumbnail was found.
            if (imageUrl != null) {
                notificationData["image"] = imageUrl
                notificationData["notification_big_img"] = imageUrl
                notificationData["media"] = imageUrl
            }
            data = notificationData
        }

        val timer = Timer()
        // The timer is stored on the view model so that onRestart can cancel it. Coming back
        // within the one-second delay therefore stops the notification.
        mainViewModel.refreshTimer = timer
        // mapValues turns every CharSequence value, including the title, into a plain String for
        // the task.
        val resumeTask = ResumeNotificationTask(
            data?.mapValues { it.value.toString() },
            this
        )
        // The timer is cancelled once its single task has run, so its thread ends.
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    try {
                        resumeTask.run()
                    } finally {
                        timer.cancel()
                    }
                }
            },
            1000
        )
    }

    /**
     * Opens the reshare dialog for the given post. Nothing happens if the current context is not a
     * BaseActivity or this fragment manager has been destroyed.
     */
    fun showReshareDialog(widgetConfig: MediaPostWidgetDataConfig) {

        if(ApplicationContext.activityContext is BaseActivity && !supportFragmentManager.isDestroyed) {
            val reshareFragment = ReshareFragment()
            reshareFragment.widgetViewConfig = widgetConfig
            reshareFragment.show(supportFragmentManager, "Reshare")
        }
    }

    fun resetBottomNavigation() {
        if (::bottomNavigationController.isInitialized) {
            bottomNavigationController.reset()
        }
    }

    /**
     * Shows the rate-us bottom sheet, but never on a destroyed fragment manager.
     */
    fun showRateUsDialog() {
        if (supportFragmentManager.isDestroyed) {
            return
        }
        // Both values come from PERSIST_PREF: "can_show_rate_us", which defaults to true, and a
        // show count that must stay below 10. This method reads the count but does not change it.
        val showBottomSheet =
            ApplicationContext.context.getSharedPreferences(
                "PERSIST_PREF",
                MODE_PRIVATE
            )
                .getBoolean("can_show_rate_us", true) &&
                    ApplicationContext.context.getSharedPreferences(
                        "PERSIST_PREF",
                        MODE_PRIVATE
                    )
                        .getInt("in_app_rate_us_show_count", 0) < 10
        if (showBottomSheet) {
            // The popup is marked open before the sheet is shown, so other popups that check
            // anyPopupIsNotOpened hold back.
            CommonViewModel.markPopupIsOpen()
            val rateUsBottomSheet = RateUsBottomSheet()
            rateUsBottomSheet.show(supportFragmentManager, "RateUSBottomSheet")
        }
    }

    /**
     * The Play in-app review, when remote config allows it (as HomePopupObserver does for a
     * RateUsPopup); Play decides whether the card is shown.
     */
    fun showRateUsDialog2() {
        if (!FirebaseRemoteConfigUtil.canShowInAppRateUs()) return
        val manager = ReviewManagerFactory.create(applicationContext)
        // requestReviewFlow is asynchronous. ReviewCompleteListener receives the manager and this
        // activity to go on once the ReviewInfo task completes.
        manager.requestReviewFlow()
            .addOnCompleteListener(ReviewCompleteListener(manager, this) as OnCompleteListener<ReviewInfo>)
    }

    /**
     * Asks for the location popup while the saved location is no finer than a suggested state
     * (the levels for which MainViewModel looks up the IP location).
     */
    fun showHomePopups() {
        // A null level, meaning no saved selection, also asks for the popup. The observer in
        // onCreate makes the final decision on whether to show it.
        val level = CommonViewModel.getSelectionLocLevel()
        if (level == null || level == LocationLevel.COUNTRY.toString() || level == LocationLevel.SUGGESTED_STATE.toString()) {
            AppStartupHelper.showLocationPopup.postValue(true)
        }
    }

    /** Another popup closed: the location popup it held back may show now. */
    fun onPopupClosed() {
        showHomePopups()
    }

    /** Starts the server client-task run (ClientTaskManager checks its own launch and config rules). */
    fun onAppResumed() {
        ClientTaskManager(this)
    }

    /**
     * The daily quote popup, at most once a day (AppStartupHelper stores when it was last shown)
     * and only while no other popup is open.
     */
    suspend fun showImportantMessages(source: String) {
        // The popup runs only when at least 86,400,000 ms (24 × 60 × 60 × 1000) have passed since
        // the stored time. With the default of 0, it runs on the first call.
        Logger.log(logTag, "showImportantMessages: $source")
        val lastShown = AppPreferences.getPersistPrefs(ApplicationContext.context)
            .getLong("daily_quote_popup_last_shown_time", 0)
        if (System.currentTimeMillis() - lastShown >= 24 * 60 * 60 * 1000L && CommonViewModel.anyPopupIsNotOpened()) {
            AppStartupHelper.getQuoteAndShowPopup(this)
        }
    }

    /** The premium state is read again from the server whenever home resumes. */
    fun refreshOnResume() {
        lifecycleScope.launch { CommonViewModel.refreshSubscriptions() }
    }

    /** Opens the single-post list, as the "post" deep link does. */
    fun openPostPage(postId: String) {
        // Example: postId "abc" requests "v1/post/abc". The page replaces the content of
        // android.R.id.content.
        supportFragmentManager.replaceLast(
            ListFeedFragment.newInstance(FeedListArgument(Request("v1/post/$postId"), 2)),
            android.R.id.content
        )
    }

    @OptIn(UnstableApi::class)
    @RequiresApi(Build.VERSION_CODES.O)
    fun updatePipActions(isPlaying: Boolean, isMuted: Boolean) {
        // Checked at runtime as well as by the annotation, because PictureInPictureParams and
        // RemoteAction exist only from API 26.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val builder = PictureInPictureParams.Builder()
        // The actions are mute, play/pause and next, in that order. Each sends a broadcast whose
        // action string ("speaker", "playPause", "nextMedia") matches a receiver registered in
        // onPictureInPictureModeChanged.
        val actions = listOf(
            RemoteAction(
                Icon.createWithResource(this,
                    if (isMuted) R.drawable.ic_volume_off_24px else R.drawable.volume_up_24
                ),
                "speaker",
                "speaker",
                PendingIntent.getBroadcast(
                    this,
                    if (isMuted) 109 else 110,
                    Intent("speaker"),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )
            ),
            RemoteAction(
                Icon.createWithResource(this,
                    if (isPlaying) R.drawable.icon_pause_24
                    else R.drawable.play_arrow_24
                ),
                "playPause",
                "playPause",
                PendingIntent.getBroadcast(
                    this,
                    if (isPlaying) 111 else 112,
                    Intent("playPause"),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )
            ),
            RemoteAction(
                Icon.createWithResource(this, R.drawable.skip_next_24),
                "nextMedia",
                "nextMedia",
                PendingIntent.getBroadcast(
                    this,
                    113,
                    Intent("nextMedia"),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        )
        // The new params replace the PiP buttons. This is called after entering PiP so the icons
        // match the current play and mute state.
        builder.setActions(actions)
        setPictureInPictureParams(builder.build())
    }

    /**
     * Logs analytics for shared ("suid") links and sends UTM values from the deep link to the
     * server, tagged with the launch count from PERSIST_PREF.
     */
    fun trackUtmParams(deepLink: String?) {
        val launchCount = ApplicationContext.context
            .getSharedPreferences("PERSIST_PREF", MODE_PRIVATE)
            .getInt("launch_count", 0)

        if (deepLink != null && deepLink.contains("suid")) {
            // The action is the launch count for early users and "old_user" after that. Example:
            // launch 3 logs "3", and launch 6 logs "old_user".
            analytics.logEventWithAction("open_from_shared_dl", if (launchCount <= 5) "$launchCount" else "old_user")
        }
        if (deepLink != null && deepLink.contains("utm")) {
            val jsonObject = JsonObject()
            val utmSource = deepLink.getQueryParameter("utm_source")
            val utmMedium = deepLink.getQueryParameter("utm_medium")
            val utmOrigin = deepLink.getQueryParameter("utm_origin")
            val utmCampaign = deepLink.getQueryParameter("utm_campaign")
            jsonObject.addProperty("utm_source", utmSource)
            jsonObject.addProperty("utm_medium", utmMedium)
            jsonObject.addProperty("utm_origin", utmOrigin)
            jsonObject.addProperty("utm_campaign", utmCampaign)
            jsonObject.addProperty("lc", launchCount)
            val eventTrackRequest = SessionTracker.EventTrackRequest(
                "utm_tracking",
                jsonObject
            )
            SessionTracker.trackEventOnServer(eventTrackRequest)
            // Only on the first launch (a count of 0 or 1) are source, medium and origin saved to
            // USER_PREF. The campaign is only sent to the server.
            if (launchCount <= 1) {
                ApplicationContext.context.getSharedPreferences(
                    "USER_PREF", MODE_PRIVATE
                ).edit().putString("utm_source", utmSource).apply()
                ApplicationContext.context.getSharedPreferences(
                    "USER_PREF", MODE_PRIVATE
                ).edit().putString("utm_medium", utmMedium).apply()
                ApplicationContext.context.getSharedPreferences(
                    "USER_PREF", MODE_PRIVATE
                ).edit().putString("utm_origin", utmOrigin).apply()
            }
        }
    }


    /**
     * Returns whether the touch was consumed. An exception from the zoom helper or from normal
     * dispatch makes the event count as unconsumed instead of crashing.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            // The zoom helper gets the first chance to consume the touch
            val consumed = if (ev != null) {
                ZoomHelper.getInstance().dispatchTouchEvent(ev, this)
            } else {
                false
            }
            // The normal view dispatch runs only when the zoom helper did not consume the touch.
            consumed || super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Sends every result to the place-picker handler first, then handles request codes 12, 10001
     * and 14, and last passes the result to super so fragments can still receive it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        handlePlacePickerResult(
        requestCode,
        resultCode,
        data,
        { place: Place? ->
            place?.let {
            // A picked place with coordinates is turned into a maps LatLng and reverse-geocoded by
            // the onboarding view model. A place with no location is ignored.
            val location = it.location
                val mapLocation = if (location != null) {
                    com.google.android.libraries.maps.model.LatLng(location.latitude, location.longitude)
                } else {
                    null
                }
            mapLocation?.let {
                onBoardingViewModel.loadAddress(mapLocation, place)
            }
        }
            Unit
        }
    , analytics)
        // A successful result for request code 12 carries the created post in the "data" extra.
        // Its location text goes into the "posted" message, and falls back to the generic
        // "location" string when there is none.
        if (resultCode == RESULT_OK && requestCode == 12) {
            val widgetViewConfig = data?.getParcelableExtra<WidgetDataConfig>("data")
            val locationAddress = if (widgetViewConfig is MediaPostWidgetDataConfig) {
                widgetViewConfig.data?.location?.text ?: this.getString(R.string.location)
            } else {
                this.getString(R.string.location)
            }
            val postId = widgetViewConfig?.id
            postId?.let {
                val msg = String.format(this.getString(R.string.you_post_has_been_posted), locationAddress)
                val actionMsg = this.getString(R.string.view_post)
                val navBar = findViewById<View>(R.id.bottom_tabs)
                val action = PostRouteAction(this, postId)
                // The snackbar sits above the bottom tabs and lasts 10,000 ms, since setDuration
                // overrides LENGTH_LONG. Its action opens the new post through PostRouteAction.
                Snackbar.make(window.decorView, msg, Snackbar.LENGTH_LONG).apply {
                    anchorView = navBar
                    setDuration(10000)
                    setAction(actionMsg, action)
                    setActionTextColor(ContextCompat.getColor(this@HomeActivity, R.color.blue_bar))
                    show()
                }
            }
        }
        // After a successful result for request code 10001, the bottom tabs are bound to the
        // layout again.
        if (resultCode == RESULT_OK && requestCode == 10001) {
            bottomNavigationController.bind(binding)
        }

        // Results for request code 14 are reported with toasts: started, cancelled, or the Play
        // in-app update failure code. Other result codes show nothing.
        when (requestCode) {
            14 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        Toast.makeText(this, "Updating started", Toast.LENGTH_LONG).show()
                    }

                    Activity.RESULT_CANCELED -> {
                        Toast.makeText(this, "Updated was cancelled", Toast.LENGTH_LONG).show()
                    }

                    ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                        Toast.makeText(this, "Please try again later!", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @OptIn(UnstableApi::class)
    @Suppress("DEPRECATION")
    override fun onBackPressed() {

        AudioVideoPlayerManager.getInstance().pausePlayer()
        // tab_num and currentTab hold the same pager position.
        val tab_num = binding.viewPager.currentItem
        val currentTab = binding.viewPager.currentItem
        val peopleTab = mainPagerAdapter?.getFragmentAt(R.id.peopleTabFragment)

        // The people tab's web view consumes back presses while it has history
        val swallow = if (currentTab == mainPagerAdapter?.tabIds?.indexOf(R.id.peopleTabFragment) && peopleTab is WebViewFragment) {
            // Both the check and the goBack call need the fragment's view, because the web view
            // lives in its binding.
            if (if (peopleTab.view != null) peopleTab.binding.webView.canGoBack() else false) {
                if (peopleTab.view != null) {
                    peopleTab.binding.webView.goBack()
                }
                true
            } else {
                false
            }
        } else {
            false
        }

        if (!swallow) {
            // Leaving any other page with an empty back stack first returns to page 0 and the feed
            // tab, and does not exit.
            if (tab_num != 0) {
                if (supportFragmentManager.backStackEntryCount == 0) {
                    binding.viewPager.currentItem = 0
                    selectBottomTab(R.id.navigation_list)
                    return
                }
            }
            popToFeedIfNeeded()
            // With an empty back stack, this press would close the activity, so the checks below
            // run first.
            if (supportFragmentManager.backStackEntryCount == 0) {

                val fragment = mainPagerAdapter?.getFragmentAt(R.id.navigation_list)
                if (fragment is ListFeedFragment) {
                    // In feed mode, a press while either bar is collapsed expands both bars and is
                    // used up.
                    if (fragment.isFeedMode() && (!fragment.getBinding().topBarState.isExpanded() || !fragment.getBinding().bottomBarState.isExpanded())) {
                        fragment.getBinding().topBarState.setExpanded(true)
                        fragment.getBinding().bottomBarState.setExpanded(true)
                        return
                    }
                }

                val mainTabs = FirebaseRemoteConfigUtil.adsConfig?.tabSwitch?.interstitialId
                val fbMainTabInterstitial = FirebaseRemoteConfigUtil.adsConfig?.tabSwitch?.fbInterstitialIdShuru

                // True when the time and launch rules allow ads now. It is one of four conditions
                // for skipping the dialog in favour of a Google interstitial.
                val launchNum = AppPreferences.canShowAdsByTimeAndLaunch()
                val adUtils = AdUtils
                val isAdsAvailable: Boolean = adUtils.interstitialAdAvailable(mainTabs)

                Logger.logFlag("BackPress: TimeAndLaunch", launchNum)
                Logger.log("BackPress: backPressEnabled", (FirebaseRemoteConfigUtil.adsConfig?.tabSwitch?.showOnBackPress == true).toString())
                Logger.logFlag("BackPress: showInterstitial", interstitialShown)
                Logger.logFlag("BackPress: IsAdsAvailable", isAdsAvailable)
                // Example: launch rules allow ads, remote config enables ads on back press,
                // interstitialShown is true and an ad is loaded, so the dialog is skipped and the
                // ad plays. When the ad closes, the flag is false and the press repeats, so the
                // first rule fails and the dialog shows unless a Facebook interstitial is loaded.
                val shouldShowBackExitDialog = when {
                    launchNum && FirebaseRemoteConfigUtil.adsConfig?.tabSwitch?.showOnBackPress == true && interstitialShown && isAdsAvailable -> false
                    fbMainTabInterstitial != null && FBAdManager.isInterstitialAvailable(fbMainTabInterstitial) -> false
                    else -> true
                }
                if (shouldShowBackExitDialog) {
                    val titledef = getString(R.string.exit_the_app)
                    val posCTADef = getString(R.string.no)
                    // The "No" button only closes the dialog. The "Yes" button finishes the
                    // activity and removes its task.
                    val posCTACallback: () -> Unit = {}
                    val negCTADef = getString(R.string.yes)
                    val negCTACallback: () -> Unit = {
                        this.finishAndRemoveTask()
                    }
                    val crossIconCallback: () -> Unit = {}
                    val backButtonSwitch = FirebaseRemoteConfigUtil.adsConfig?.backButton?.nativeId
                    // The dialog's view ids come from dialog_two_cta. The lookups use !!, so a
                    // missing view throws before show().
                    Dialog(this).apply {

                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setCancelable(true)
                        setContentView(R.layout.dialog_two_cta)
                        window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        window?.setBackgroundDrawable(
                            ColorDrawable(
                                ContextCompat.getColor(this@HomeActivity, R.color.transparent_black_05)
                            )
                        )

                        val cardContainer = findViewById<ConstraintLayout>(R.id.card_container)!!
                        val dialogTitle = findViewById<TextView>(R.id.title)!!
                        val dialogContent = findViewById<TextView>(R.id.text_tv)!!
                        val posCTA = findViewById<Button>(R.id.positive_cta)!!
                        val negCTA = findViewById<Button>(R.id.negative_cta)!!
                        val shuruNativeAdView = findViewById<CustomNativeAdView>(R.id.native_ad)!!
                        val fbNativeAd = findViewById<CustomFbNativeAd>(R.id.fbNativeAd)!!
                        val backShuruAdImage = findViewById<ImageView>(R.id.backShuruAdImage)!!
                        val backShuruAdRL = findViewById<RelativeLayout>(R.id.backShuruAdRL)!!
                        val backShuruAdButton = findViewById<Button>(R.id.backShuruAdButton)!!
                        // The Facebook native view starts hidden and is shown only if that ad
                        // branch fills it below.
                        fbNativeAd.gone()
                        dialogContent.text = null
                        if (titledef != null) {
                            dialogTitle.text = titledef
                            dialogTitle.showView()
                        } else {
                            dialogTitle.hideView()
                        }
                        posCTA.text = posCTADef
                        negCTA.text = negCTADef
                        posCTA.setOnClickListener(
                            ChoiceClickListener(
                                posCTACallback,
                                this,
                                0
                            )
                        )
                        negCTA.setOnClickListener(
                            CallbackClickListener(
                                negCTACallback,
                                this,
                                0
                            )
                        )

                        // Picks one ad for the dialog. The configured back-button promo comes
                        // first, then a Facebook native ad, then a Google native ad. return@run
                        // leaves the block once the Facebook ad is placed.
                        run {
                            val backShuruAdConfig = FirebaseRemoteConfigUtil.backShuruAdConfig
                            if (backShuruAdConfig != null && backShuruAdConfig.isEnabled) {
                                backShuruAdRL.showView()
                                // The promo's image and CTA are chosen by the app language of the
                                // current activity. If there is no entry for that language, no
                                // image is loaded and the CTA stays unset.
                                val dialogConfig = FirebaseRemoteConfigUtil.backShuruAdConfig?.config?.get(
                                    AppPreferences.getLanguage(
                                        ApplicationContext.activityContext
                                    )
                                )
                                backShuruAdRL.setOnClickListener(
                                    BackAdClickListener(
                                        dialogConfig,
                                        this
                                    )
                                )
                                Glide
                                    .with(this@HomeActivity)
                                    .load(dialogConfig?.imgUrl)
                                    .into(backShuruAdImage)
                                backShuruAdButton.text = dialogConfig?.ctaText
                                // An empty CTA text hides the promo button. A null text leaves it
                                // visible with no label.
                                if (dialogConfig?.ctaText?.isEmpty() == true) {
                                    backShuruAdButton.gone()
                                } else {
                                    backShuruAdButton.visible()
                                }
                            } else {

                                // The Facebook native ad is used only when it is enabled in config
                                // and already loaded for its id, so getOrLoadNativeAd is reached
                                // only with an available ad.
                                if (FirebaseRemoteConfigUtil.adsConfig?.backButton?.fbEnabledShuru == true
                                    && FirebaseRemoteConfigUtil.adsConfig?.backButton?.fbNativeIdShuru?.let {
                                        FBAdManager.isNativeAvailable(it)
                                    } == true) {
                                    val nativeAd = FBAdManager.getOrLoadNativeAd(
                                        FirebaseRemoteConfigUtil.adsConfig?.backButton?.fbNativeIdShuru!!
                                    )
                                    nativeAd?.let {
                                        fbNativeAd.visible()
                                        fbNativeAd.populateView(
                                            it,
                                            AdsUI.MAIN_FEED
                                        )
                                    }
                                    return@run
                                }

                                // The Google native ad needs both an id and the enabled flag. The
                                // view stays hidden when AdUtils returns no ad.
                                if (backButtonSwitch != null && FirebaseRemoteConfigUtil.adsConfig?.backButton?.enabled == true) {
                                    val nativeAdInsert = with(adUtils) { this@HomeActivity.getNativeAd(
                                        backButtonSwitch,
                                        NativeAdBinder(shuruNativeAdView)
                                    ) }
                                    if (nativeAdInsert != null) {
                                        shuruNativeAdView.populateNativeAdView(
                                            nativeAdInsert,
                                            AdsUI.OTHER
                                        )
                                        shuruNativeAdView.showView()
                                    }
                                }
                            }
                        }

                        // The card gets a rounded background 12 dp in radius, converted from dp to
                        // pixels.
                        cardContainer.background = roundedBackground(
                            R.color.speaker_color,
                            cardContainer.dpToPx(12f),
                            0,
                            0,
                            this@HomeActivity
                        )

                        val crossIcon = findViewById<ImageView>(R.id.cross_icon)!!
                        crossIcon.showView()

                        val dialogListener = CloseIconClickListener(
                            crossIconCallback,
                            this
                        )

                        crossIcon.setOnClickListener(
                            dialogListener
                        )

                        // show() is guarded because the activity may be finishing when the press
                        // arrives. A failure is reported, not thrown.
                        try {
                            show()
                        } catch (e: Exception) {
                            e.logException()
                        }
                    }

                } else if (fbMainTabInterstitial != null && FBAdManager.isInterstitialAvailable(fbMainTabInterstitial)) {
                    // Clicking or closing the Facebook ad clears the flag and repeats the back
                    // press, which then goes through the checks above again.
                    FBAdManager.showFBInterstitialAd(
                        fbMainTabInterstitial,
                        object : AdListener {
                            override fun onClick() {
                                interstitialShown = false
                                onBackPressed()
                            }

                            override fun onClosed() {
                                interstitialShown = false
                                onBackPressed()
                            }
                        }
                    )
                } else {
                    // The Google interstitial is used only when the first rule skipped the dialog.
                    // Its close callback clears the flag and repeats the press in the same way.
                    with(adUtils) { this@HomeActivity.showInterstitial(
                        mainTabs,
                        false,
                        {},
                        {
                            interstitialShown = false
                            onBackPressed()
                        }
                    ) }
                }
                // An empty back stack always ends here, so super never closes the activity
                // straight away.
                return
            }
            // With fragments on the back stack, super pops the top one.
            super.onBackPressed()
        }
    }

    /**
     * Sets up the screen. It binds the layout before anything reads binding, and it routes the
     * launch deep link before the pager adapter, which takes the route, is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The update check is asynchronous. Its result goes to AppUpdateSuccessListener, and any
        // exception from registering or querying is reported without stopping onCreate.
        val manager = AppUpdateManagerFactory.create(this)
        appUpdateManager = manager
        try {
            manager.registerListener(installStateListener)
            val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
            appUpdateInfoTask?.addOnSuccessListener(AppUpdateSuccessListener(this, 0) as OnSuccessListener<AppUpdateInfo>)
                ?.addOnFailureListener(this, UpdateFailureListener.INSTANCE)
        } catch (e: Exception) {
            e.logException()
        }


        // The layout is inflated with no parent. setContentView attaches it once binding has found
        // every view.
        val rootView = layoutInflater.inflate(R.layout.activity_home, null, false)

        // Finds each required view by id. Any missing view makes the whole bind fail with an
        // exception naming that view, so binding is never partly filled.
        fun bind(rootView: View): PipLayoutBinding {
            // id always holds the id of the lookup now in progress. When a lookup returns null and
            // leaves the block, the exception after it names the exact missing resource.
            var id = R.id.adsCountDown
            run missing@{
                val adsCountDown = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@missing
                id = R.id.bottom_tabs_view
                val bottomTabsView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@missing
                // bottom_tabs is searched inside the bottom-tabs view, not the root, and its own
                // exception is thrown at once.
                val bottomTabs = ViewBindings.findChildViewById<LinearLayout>(bottomTabsView, R.id.bottom_tabs)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(bottomTabsView.resources.getResourceName(R.id.bottom_tabs))
                    )
                val bottomTabsBinding = LinearContainerBinding(
                    bottomTabsView as ConstraintLayout,
                    bottomTabs
                )
                // This id comes from a different R class than the other lookups.
                id = com.shuru.nearme.R.id.composeView
                val compositeView = ViewBindings.findChildViewById<ComposeView>(rootView, id) ?: return@missing
                id = R.id.customPipMode
                val customPipMode = ViewBindings.findChildViewById<CustomPipMode>(rootView, id) ?: return@missing
                id = R.id.home_container
                val homeConstraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id) ?: return@missing
                id = R.id.home_fragment_pager
                val homeFragmentPager = ViewBindings.findChildViewById<ViewPager2>(rootView, id) ?: return@missing
                // The root is cast to FrameLayout, and the binding receives it twice as its first
                // and eighth argument.
                val homeRootView = rootView as FrameLayout
                id = R.id.lottieAnimation
                val lottieAnimation = ViewBindings.findChildViewById<LottieAnimationView>(rootView, id) ?: return@missing
                id = R.id.transparentView
                val transparentView = ViewBindings.findChildViewById<View>(rootView, id) ?: return@missing
                id = R.id.uploadingStatusCustomView
                val uploadingStatusCustomView =
                    ViewBindings.findChildViewById<UploadingStatusCustomView>(rootView, id) ?: return@missing
                id = R.id.userViewForFfmpeg
                val userViewForFfmpeg = ViewBindings.findChildViewById<ComposeView>(rootView, id) ?: return@missing
                return PipLayoutBinding(
                    homeRootView,
                    adsCountDown,
                    bottomTabsBinding,
                    compositeView,
                    customPipMode,
                    homeConstraintLayout,
                    homeFragmentPager,
                    homeRootView,
                    lottieAnimation,
                    transparentView,
                    uploadingStatusCustomView,
                    userViewForFfmpeg
                )
            }
            // Reached only through return@missing, so id is the view that could not be found.
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        }

        binding = bind(rootView)
        fullScreenHelper = FullScreenIntentChecker(this)
        appOpenManager = AppOpenManager()
        setContentView(binding.rootLayout)
        // The FCM token result goes to CompleteListener. Both failure listeners are attached, one
        // without a lifecycle owner and one bound to this activity.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            CompleteListener(this, 0) as OnCompleteListener<String>)
            .addOnFailureListener(TokenFailureListener2.INSTANCE)
            .addOnFailureListener(this, TokenFailureListener.INSTANCE)

        // Places is set up once per process; a recreated activity skips this step.
        if (!Places.isInitialized()) {
            Places.initializeWithNewPlacesApiEnabled(
                applicationContext,
                getString(R.string.google_maps_key)
            )
        }

        // The lifecycle observer and the LiveData observers below are all tied to this activity,
        // so they stop when it is destroyed.
        HomeLifecycleObserver(this)
        userDeviceSync.syncUserDeviceDetails(this)
        userDeviceSync.onBoardUserLiveData.observe(this, GuestSessionObserver(this))
        CommonViewModel.showHomeAnimation.observe(this, ShowAnimationObserver(this))

        supportActionBar?.hide()

        // The launch intent is routed before the pager exists, and the returned route, possibly
        // null, tells the adapter what to open.
        val deepLink = intent?.let { targetIntent ->
            handleDeepLink(targetIntent)
        }

        val adapter = HomeFragmentPagerAdapter(this, deepLink)
        mainPagerAdapter = adapter
        binding.viewPager.adapter = adapter
        // Swiping is turned off, so pages change only through the bottom tabs or code such as
        // onBackPressed.
        binding.viewPager.isUserInputEnabled = false

        val viewPager = binding.viewPager
        val tabController = BottomTabsPresenter(this, viewPager)
        bottomNavigationController = tabController
        tabController.bind(binding)
        // Resets the controller right after binding, with the same call onResume makes.
        resetBottomNavigation()

        profileObserver = HomeStateObserver(this).also {
            ProfileUpdateViewModel.userId.observe(this, it)
        }

        mainViewModel.widgetConfigs.observe(this, HomePopupObserver(this))
        mainViewModel.selectedTabIndex.observe(this, AdsCountdownObserver(this))
        CommonViewModel.postUploadingStatus.observe(this, UploadStatusObserver(this))

        // The flag is read first and then cleared with commit(), which writes synchronously. Only
        // this launch sees it as the first open, even if the process dies right away.
        val isFirstOpen = AppPreferences.getUserPrefs(ApplicationContext.context)
            .getBoolean("first_time_user_home", true)

        AppPreferences.getUserPrefs(ApplicationContext.context).edit()
            .putBoolean("first_time_user_home", false)
            .commit()

        // A first open marks onboarding complete, stores the time in PERSIST_PREF and logs the
        // day-0 events. Reporting errors do not block the analytics.
        if (isFirstOpen) {
            try {
                AppPreferences.markOnboardingComplete()
                val prefs = AppPreferences.getPersistPrefs(ApplicationContext.context)

                prefs.edit()
                    .putLong("onboarding_time_ms", System.currentTimeMillis())
                    .commit()
            } catch (e: Exception) {
                e.logException()
            }
            analytics.logEvent("first_open_app_home_page")
            analytics.logEvent("onb_completed")
            analytics.logEvent("repeated_user_d0")

        } else {
            // Only stages 0, 1, 3, 5, 7, 15 and 30 get a day event. Any other stage logs only
            // "repeated_user".
            when (OnboardingCalculator.getOnboardingStage()) {
                0 -> analytics.logEvent("repeated_user_d0")
                1 -> analytics.logEvent("repeated_user_d1")
                3 -> analytics.logEvent("repeated_user_d3")
                5 -> analytics.logEvent("repeated_user_d5")
                7 -> analytics.logEvent("repeated_user_d7")
                15 -> analytics.logEvent("repeated_user_d15")
                30 -> analytics.logEvent("repeated_user_d30")
            }
            analytics.logEvent("repeated_user")
        }

        // The location-popup check is posted 200 ms later, after the observer registered further
        // down in this method exists.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ showHomePopups() }, 200)
        // The notification permission is requested at runtime only on API 33 and above, and only
        // when notifications are off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                requestNotificationPermission(this)
            }
        }

        val prefs = getSharedPreferences(
            "USER_PREF",
            MODE_PRIVATE
        )
        // The contact-sync screen needs all of these: a logged-in user, at least 5000 ms since app
        // open, no earlier sync screen, and no other popup open.
        if (prefs.getBoolean(
                "PREF_IS_USER_LOGIN",
                false
            ) && (System.currentTimeMillis() - CommonViewModel.appOpenTime >= 5000) && !applicationContext
                .getSharedPreferences(
                    "PERSIST_PREF",
                    MODE_PRIVATE
                )
                .getBoolean("sync_status", false) && CommonViewModel.anyPopupIsNotOpened()
        ) {
            // The popup is marked open before the fragment is added, and "sync_status" is then
            // set, so the screen appears at most once across launches.
            CommonViewModel.markPopupIsOpen()
            supportFragmentManager.replaceLast(
                SyncContactFragment.newInstance(HomeLocationCallback(this), true),
                R.id.home_root_view,
                true,
                true,
                TransitionType.RIGHT_TO_LEFT
            )
            applicationContext.getSharedPreferences(
                "PERSIST_PREF",
                MODE_PRIVATE
            )
                .edit().putBoolean("sync_status", true).apply()
        }

        try {
            // The client-task run and the daily-quote check start together in a coroutine tied to
            // this activity's lifecycle.
            lifecycleScope.launch {
                onAppResumed()
                showImportantMessages("HomeActivity-onCreate")
            }
        } catch (e: Exception) {
            e.logException()
        }

        UxCamManager.startRecordingIfEligible()
        // StartupTasks runs in GlobalScope, which is not tied to this activity's lifecycle.
        GlobalScope.launch {
            StartupTasks.run(this@HomeActivity)
        }
        // Any true value, posted by showHomePopups or elsewhere, goes through this gate. The value
        // is always set back to false afterwards, so the next true fires again.
        AppStartupHelper.showLocationPopup.observe(this) { show ->
            if (show) {
                // Shown at most once per view model, and only when AppStartupHelper allows it.
                if (AppStartupHelper.canShowLocationPopup() && !mainViewModel.locationPopupShown) {
                    val inflater = LayoutInflater.from(this)
                    val popUpLayout = inflater.inflate(R.layout.ask_for_location_popup, null)
                    // The window is not focusable and ignores outside touches, so only the cross
                    // button or the location view can close it.
                    popupWindow = PopupWindow(
                        popUpLayout,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true
                    )
                    popupWindow.elevation = 20.0F
                    popupWindow.isFocusable = false
                    popupWindow.isOutsideTouchable = false
                    popUpLayout.setOnTouchListener(TouchListener.INSTANCE)
                    val crossImageFrameLayout = popUpLayout.findViewById<FrameLayout>(R.id.crossButton)!!
                    crossImageFrameLayout.setOnClickListener(DispatchingClickListener(this, 0))
                    val locationPopup = popUpLayout.findViewById<CompleteLocationView>(R.id.locationPopup)!!
                    val selectionListener = LocationSelectionListener(this)
                    val chipsObserver = LocationChipsObserver(locationPopup, selectionListener)
                    CompleteLocationViewModel.currentList
                        .observe(this, chipsObserver)
                    val currentAddress = CommonViewModel.getCurrentAddress()
                    // The view gets the saved level plus the id of the saved state or district.
                    // For a suggested state, any other level, or a missing id, it gets a fixed id
                    // string instead.
                    locationPopup.showLocationLevel(
                        currentAddress?.geoLocation?.localitySelectionLevel,
                        when (currentAddress?.geoLocation?.localitySelectionLevel) {
                            LocationLevel.SUGGESTED_STATE.toString() -> {
                                null
                            }
                            LocationLevel.STATE.toString() -> {
                                currentAddress?.geoLocation?.state?.id
                            }
                            LocationLevel.DISTRICT.toString() -> {
                                currentAddress?.geoLocation?.district?.id
                            }
                            else -> {
                                null
                            }
                        } ?: "75e548c4-3d7a-11ed-b878-0242ac120002"
                    )
                    // Showing the popup sets both view-model flags and the last-shown time, and
                    // pauses playback.
                    popupWindow.showAtLocation(popUpLayout, Gravity.CENTER, 0, 0)
                    mainViewModel.locationPopupShown = true
                    mainViewModel.isPopupShowing = true
                    AppStartupHelper.lastPopupShownTime = System.currentTimeMillis()
                    AudioVideoPlayerManager.getInstance(ApplicationContext.context).pausePlayer()
                    val dismissListener = DismissListener(this)
                    // On dismiss, the chips observer is removed before DismissListener runs, so a
                    // later popup does not leave two observers on currentList.
                    popupWindow.setOnDismissListener {
                        CompleteLocationViewModel.currentList.removeObserver(chipsObserver)
                        dismissListener.onDismiss()
                    }
                    analytics.logEvent("location_popup_shown")
                }
                AppStartupHelper.showLocationPopup.postValue(false)
            }
        }
        val quoteTemplate = getFirstQuoteTemplate()
        val loggedInUser = AppPreferences.getUser()
        val isDefaultLanguage = !AppPreferences.isLanguageChanged(ApplicationContext.activityContext)
        // The phone number is passed only when the user allows contact, and the full address only
        // when showMyAddress is set. Otherwise the display location is used.
        val callingNumber =
            if (loggedInUser?.allowContact == true) loggedInUser.phoneNumber ?: ""
            else ""
        val address =
            if (loggedInUser?.showMyAddress == true)
                loggedInUser.location?.completeAddress
            else loggedInUser?.location?.displayLocation

        quoteViewModel.initValues(
            userName = loggedInUser?.getCapitalName() ?: "",
            userImage = loggedInUser?.imageUrl ?: "",
            profession = loggedInUser?.profession ?: "",
            bio = loggedInUser?.bio ?: "",
            phoneNumber = callingNumber,
            address = address ?: ""
        )
        quoteViewModel.setTemplate(quoteTemplate)

        binding.composeFooter.apply {
            // The Compose content is disposed when the view tree's lifecycle owner is destroyed,
            // not when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeComposeContent(this@HomeActivity)
            }
        }

        // Each granted or denied state is logged and saved only when it differs from the saved
        // state, so the events fire once per change.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (!AppPreferences.hasNotificationPermission(
                    NotificationPermissionState.ALLOWED
                )
            ) {
                analytics.logEventWithAction(
                    "noti_permission_granted",
                    "launchNumber: ${AppPreferences.getLaunchCount()}"
                )
                AppPreferences.saveNotificationPermissionState(
                    NotificationPermissionState.ALLOWED
                )
            }
        } else {
            if (!AppPreferences.hasNotificationPermission(
                    NotificationPermissionState.DENIED
                )
            ) {
                analytics.logEventWithAction(
                    "noti_permission_denied",
                    "launchNumber: ${AppPreferences.getLaunchCount()}"
                )
                AppPreferences.saveNotificationPermissionState(
                    NotificationPermissionState.DENIED
                )
            }
        }
        Log.i("PullScheduler", "setUpCronInThisDevice: ")

        val settingsBundle = Bundle()
        val accountManager = AccountManager.get(this)
        val account = Account(
            this.getString(R.string.app_name),
            this.getString(R.string.auth_type)
        )
        try {
            // addAccountExplicitly returns true only when it actually adds the account, so
            // automatic sync and the periodic sync are set up on the first launch that adds it.
            if (accountManager.addAccountExplicitly(account, null, null)) {
                ContentResolver.setSyncAutomatically(
                    account,
                    this.getString(R.string.content_authority_sync),
                    true
                )
                // The poll frequency is given in seconds, so sync is asked for about every 1380
                // seconds, which is 23 minutes. The extras bundle is empty.
                ContentResolver.addPeriodicSync(
                    account,
                    this.getString(
                        R.string.content_authority_sync
                    ),
                    settingsBundle,
                    1380
                )
                Log.i("PullScheduler", "setSyncAdapter: successfully_set")
            }
        } catch (e: Exception) {
            Log.i("PullScheduler", "setSyncAdapter: failed_to_set $e")
        }
        // Schedules the pull work on every onCreate, separately from the sync adapter above.
        PullScheduler.schedule(
            this,
            false
        )
        KeyboardVisibilityEvent.setEventListener(
            this, this,
            KeyboardVisibilityListener(this)
        )

        // Shortcuts are handled last, once the pager, tabs and popups exist.
        handleShortcutIntent()
        // A missing "user_synced" key counts as synced, so only an explicit false starts a sync.
        val isUserSynced = ApplicationContext.context
            .getSharedPreferences(
                "USER_PREF",
                MODE_PRIVATE
            ).getBoolean("user_synced", true)
        if (!isUserSynced) {
            UserProfileSync().syncUser()
        }

        // Whether the header row is shown is decided by remote config on each onCreate.
        if (FirebaseRemoteConfigUtil.isBottomTabsEnabled) {
            binding.header.contentLayout.visible()
        } else {
            binding.header.contentLayout.gone()
        }
        // Resume a drafted post upload in the background
        CoroutineScope(CoroutineDispatchers.background).launch {
            // Runs on a background dispatcher because it queries the database. A draft is resumed
            // only when no upload is running and remote config allows background posting.
            val dao = ShuruRoomDB.getDatabase().getStoryRequestDao()
            val draftRequest = dao.getLatestDraftStoryRequestByDraftStatus()
            if (draftRequest != null && !UploadService.isRunning
                && FirebaseRemoteConfigUtil.canCreatePostOnBackground()) {
                val activity: Activity = this@HomeActivity
                // UploadService.isRunning is checked again right before startService, and the
                // service is started with the "POST_FROM_DB" action.
                if (!UploadService.isRunning) {
                    val uploadIntent = Intent(activity, UploadService::class.java)
                    uploadIntent.action = "POST_FROM_DB"
                    activity.startService(uploadIntent)
                }
            }
        }

        CommonViewModel.loadIpFromFirebase()
    }


    /**
     * Shuts down the shared background executor, pauses session checks and unregisters the update
     * listener before super runs.
     */
    override fun onDestroy() {
        BackgroundExecutor.executor?.shutdown()
        ShuruTracker.pauseSessionChecking()
        appUpdateManager?.unregisterListener(installStateListener)
        super.onDestroy()
    }


    /**
     * setIntent comes first, so handleShortcutIntent and any later getIntent read this intent and
     * not the launch one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        ApplicationContext.activityContext = this
        val deepLink = handleDeepLink(intent)
        if (deepLink != null) {
            // A route from the new intent clears any pending deep link. The route is then run by
            // ActionRunnable after one second.
            DeepLinkHandler.clearPendingDeepLink()
            Handler(Looper.getMainLooper())
                .postDelayed(
                    ActionRunnable(deepLink, 0),
                    1000
                )
        }
        handleShortcutIntent()
    }

    override fun onPause() {
        super.onPause()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // If the activity is only CREATED, meaning it is stopped, the change counts as the PiP
        // window being closed. While STARTED, entering and leaving PiP are logged separately.
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            CommonAppChecks.setInPipMode(false)
            analytics.logEventWithAction("pip_mode", "pip_closed")
        }
        if (lifecycle.currentState == Lifecycle.State.STARTED) {
            if (isInPictureInPictureMode) {
                CommonAppChecks.setInPipMode(true)
                analytics.logEventWithAction("pip_mode", "pip_entered")
            } else {
                CommonAppChecks.setInPipMode(false)
                analytics.logEventWithAction("pip_mode", "app_open")
            }
        }

        // Entering PiP hides the top fragment's view and the main container and shows the PiP
        // view. The shared player then moves into the PiP player view and starts playing.
        if (isInPictureInPictureMode) {
            // The last fragment in the manager's list is taken as the one on screen.
            val view = supportFragmentManager.fragments[supportFragmentManager.fragments.size - 1].view
            view?.invisible()

            binding.container.gone()
            binding.pipMode.visible()

            val pipMode = binding.pipMode
            // The pending-next flag is cleared on entry. A "nextMedia" broadcast handled during
            // PiP can set it, and it is read again when PiP ends.
            CustomPipMode.nextMediaPending = false
            // The three receivers match the actions built in updatePipActions and are registered
            // as not exported.
            ContextCompat.registerReceiver(pipMode.context, pipMode.speakerReceiver, IntentFilter("speaker"), ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(pipMode.context, pipMode.playPauseReceiver, IntentFilter("playPause"), ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(pipMode.context, pipMode.nextMediaReceiver, IntentFilter("nextMedia"), ContextCompat.RECEIVER_NOT_EXPORTED)
            val player = AudioVideoPlayerManager.getInstance(pipMode.context).exoPlayer
            pipMode.binding.pipPlayerView.player = player
            player?.play()
            AudioVideoPlayerManager.getInstance(pipMode.context).pipPlayerView = pipMode.binding.pipPlayerView
            // Recording that the receivers are registered lets the exit branch unregister them
            // only once. Calling unregisterReceiver for an unregistered receiver throws
            // IllegalArgumentException.
            pipMode.receiversRegistered = true
        } else {
            val view = supportFragmentManager.fragments[supportFragmentManager.fragments.size - 1].view
            view?.visible()

            binding.container.visible()
            binding.pipMode.gone()

            val pipMode = binding.pipMode
            // The main player view is cleared first and then given the player the PiP view held.
            // Finally the PiP view lets go of it, so only one view holds the player at a time.
            AudioVideoPlayerManager.getInstance(pipMode.context).playerView?.player = null
            AudioVideoPlayerManager.getInstance(pipMode.context).playerView?.player = pipMode.binding.pipPlayerView.player
            pipMode.binding.pipPlayerView.player = null
            if (pipMode.receiversRegistered) {
                try {
                    pipMode.context.unregisterReceiver(pipMode.speakerReceiver)
                    pipMode.context.unregisterReceiver(pipMode.playPauseReceiver)
                    pipMode.context.unregisterReceiver(pipMode.nextMediaReceiver)
                    pipMode.receiversRegistered = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // If "next" was pressed in PiP, the last played item is opened by its id once the full
            // screen is back.
            if (CustomPipMode.nextMediaPending) {
                AudioVideoPlayerManager.lastPlayedEntity?.eid?.let {
                    DeepLinkHandler.handleDeepLink("https://app.example/home/?id=" + it)
                }

            }
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onRestart() {
        super.onRestart()

        // Cancelling the timer stops a resume notification still waiting out its one-second delay,
        // and purge drops the cancelled task from the queue.
        mainViewModel.apply {
            refreshTimer?.cancel()
            refreshTimer?.purge()
        }
    }


    /**
     * onStop saves a tab value to PERSIST_PREF, and it is re-selected here only when it is
     * positive. The default of -1 leaves the tabs alone.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        val tabPosition = ApplicationContext.context.getSharedPreferences(
            "PERSIST_PREF",
            MODE_PRIVATE
        ).getInt("previous_selected_bottom_tab", -1)

        if (tabPosition > 0) {
            selectBottomTab(tabPosition)
        }
    }

    /**
     * Each resume resets the tabs, re-reads the subscription state, may fetch popup history, marks
     * the activity resumed, and runs the full-screen intent checks.
     */
    override fun onResume() {
        super.onResume()
        resetBottomNavigation()
        refreshOnResume()
        Logger.log(logTag, "home-onResume")
        Logger.log("ShuruTracker", "HomeActivity -> onResume")
        // popupFetched is called before the fetch starts, so the popup manager records that a
        // fetch was made.
        val popupManager = ShuruPopupManager
        if (popupManager.canShowPopup()) {
            popupManager.popupFetched()
            val model = mainViewModel
            val historyJson = ApplicationContext.context.getSharedPreferences(
                "USER_PREF",
                MODE_PRIVATE
            ).getString("popup_history", "")
            // Reads the saved popup history as a JSON list of TrackHistory. Empty, missing or
            // unreadable JSON, including Error throwables from Gson, becomes null and then an
            // empty list.
            val history: List<TrackHistory>? = if (!historyJson.isNullOrEmpty()) {
                try {
                    val type = TypeToken.getParameterized(List::class.java, TrackHistory::class.java).type
                    JsonUtils.gson.fromJson<List<TrackHistory>>(StringReader(historyJson), type)
                } catch (e: Exception) {
                    null
                } catch (e: Error) {
                    null
                }
            } else {
                null
            }
            val requestDto = PopupHistoryRequestDto(history ?: emptyList())
            model.viewModelScope.launch {
                model.fetchPopupHistory(requestDto)
            }
        }
        ActivityStateManager.setActivityState(ActivityState.RESUMED)
        fullScreenHelper?.apply {
            // If permission became available within 15,000 ms of opening the settings page, the
            // user most likely granted it there, and "fsni_granted" is logged.
            if (System.currentTimeMillis() - this.timestamp < 15000 && canUseFullScreenIntent()) {
                EventTracker.trackEvent("fsni_granted", false)
            }

            if (!canUseFullScreenIntent()) {
                val isFullScreenSettingOpened =
                    ApplicationContext.context.getSharedPreferences(
                        "USER_PREF",
                        MODE_PRIVATE
                    )
                        .getBoolean("is_full_screen_setting_opened", false)

                // The settings page is offered at most once ever, because the flag is saved before
                // the API check. On devices below API 34, that single chance is used up without
                // opening anything.
                if (!isFullScreenSettingOpened && FirebaseRemoteConfigUtil.canShowFullScreenIntent()) {
                    ApplicationContext.context.getSharedPreferences(
                        "USER_PREF",
                        MODE_PRIVATE
                    )
                        .edit().putBoolean("is_full_screen_setting_opened", true).apply()

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        EventTracker.trackEvent("fsni_opened", false)
                        this.timestamp = System.currentTimeMillis()
                        val settingsIntent = Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT)
                        settingsIntent.data = Uri.parse("package:" + context.packageName)
                        ContextCompat.startActivity(context, settingsIntent, null)
                    }
                }

            }
        }

    }

    @OptIn(UnstableApi::class)
    override fun onStop() {
        super.onStop()
        // Saves the controller's getBadgeCount value, or -1 when it is null, for
        // onRestoreInstanceState to read.
        if (::bottomNavigationController.isInitialized) {
            val previousTabId = bottomNavigationController.getBadgeCount() ?: -1
            ApplicationContext.context
                .getSharedPreferences("PERSIST_PREF", MODE_PRIVATE)
                .edit().putInt("previous_selected_bottom_tab", previousTabId).apply()
        }

        SessionTracker.markSeenOnServer()
        if (FirebaseRemoteConfigUtil.canSaveCdnToServer()) {
            MediaPreCaching.updateToServer()
        }
        // A visited post and more than 5000 ms since app open give the full notification data.
        // Otherwise the task is still scheduled, but with null data.
        if (CommonViewModel.lastVisitPost != null && (System.currentTimeMillis() - CommonViewModel.appOpenTime > 5000)) {
            try {
                scheduleResumeNotification(true)
            } catch (e: Exception) {
                e.logException()
            }
        } else {
            scheduleResumeNotification(false)
        }
        // The in-app review request is made on every stop, and remote config and Play decide
        // whether anything appears.
        showRateUsDialog2()
        AudioVideoPlayerManager.getInstance(ApplicationContext.context).pausePlayer()
    }

    @OptIn(UnstableApi::class)
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (AudioVideoPlayerManager.getInstance(this).playerView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val tag = "PIP_MODE"
            val fragments = supportFragmentManager.fragments
            var lastFragment: Fragment? = null
            for (fragment in fragments) {
                if (fragment !is QuoteVideoPlayerLargeFragment) {
                    // Keep the last visible fragment that is not a player fragment
                    if (fragment.view?.isVisible() == true) {
                        lastFragment = fragment
                    }
                }
            }

            Logger.log(tag, "lastFragment: $lastFragment, ${lastFragment !is ShortPageFragment} && ${!(lastFragment is ListFeedFragment)}")
            if (FirebaseRemoteConfigUtil.isPIPEnabled && lastFragment is ListFeedFragment) {
                val builder = PictureInPictureParams.Builder()
                // Orientation 1 gives 16:9 and 0 gives 9:16; a null current item also counts as 0.
                // Any other value gives a square 1:1 window.
                when (AudioVideoPlayerManager.getInstance(this).currentItem?.orientation ?: 0) {
                    1 -> {
                        builder.setAspectRatio(Rational(16, 9))
                    }
                    0 -> {
                        builder.setAspectRatio(Rational(9, 16))
                    }
                    else -> {
                        builder.setAspectRatio(Rational(1, 1))
                    }
                }
                val params = builder
                    .build()
                try {
                    // The PiP buttons are set right after entering, from the player's
                    // playWhenReady and the shared mute flag. A failure in either call is
                    // reported, not thrown.
                    enterPictureInPictureMode(params)
                    updatePipActions(
                        AudioVideoPlayerManager.getInstance(this).exoPlayer?.playWhenReady == true,
                        AudioVideoPlayerManager.speakerMuted
                    )
                } catch (e: Exception) {
                    e.logException()
                }
            }
        }
    }

    /**
     * Lets tab code get this screen as a plain Activity through ActivityProvider.
     */
    override val activity: Activity get() = this
    override fun onClick(p0: View?) {}

}
