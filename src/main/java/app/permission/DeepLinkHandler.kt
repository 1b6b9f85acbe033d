/*
 * Routes app links to screens. handleDeepLink gets an action word from the link's scheme host or
 * path through getPathSegmentType, then branches on it. Each branch opens a fragment, starts an
 * activity, shares media or starts a live call, always on the activity that
 * ApplicationContext.activityContext holds at that moment. Links that no branch takes fall back to
 * an in-app WebActivity, a system chooser or a Trusted Web Activity. openTrustedWebActivity builds
 * that last one and adds token, uid and language query parameters. handleTapAction sends tap
 * actions into the same path or to the Play Store, and restartWithDeepLink uses pendingDeepLink to
 * carry a link across a restart of the main activity.
 */
package app.permission

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Browser
import android.view.View
import androidx.browser.trusted.TrustedWebActivityIntentBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.android.zero.common.UserProfileSync
import app.base.BaseActivity
import app.links.appendQuery
import app.share.ApiConfig
import app.share.CommonUtils
import app.share.EventTracker
import app.share.ResumeSource
import app.share.TransitionType
import app.share.UserActionHelper
import app.share.UserPrefs
import app.share.isPackageInstalled
import app.share.openFragment
import com.android.zero.creation.models.StoryRequest
import app.share.shareMedia
import app.share.addFragmentToView
import app.share.commitFragment
import app.di.RequestHeaders
import app.profile.EditProfileFragment
import app.profile.LanguageSelectionFragment
import app.profile.ProfileShareFragment
import app.profile.SettingsFragment
import app.locationpicker.SyncContactFragment
import app.feed.ui.DiscussionFragment
import app.feed.ui.ReferralCodeFragment
import app.customlist.CustomListFragment
import app.quote.ui.BuyPlanFragment
import app.quote.ui.QuoteBuilderFragment
import app.models.ProfileSection
import bottomsheet.AppBottomSheetFragment
import bottomsheet.SheetType
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.call.CallLogsFragment
import com.android.zero.call.MyCallLinkFragment
import com.android.zero.common.ActivityStateManager
import com.android.zero.common.ApplicationContext
import com.android.zero.common.IntentProvider
import com.android.zero.common.base.data.Request
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.feed.data.models.TapAction
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.feed.presentation.fragment.MapsFragment
import com.android.zero.live.inlive.presentation.InLiveActivity
import com.android.zero.onboard.ui.CheckUserLocationActivity
import com.android.zero.onboard.ui.LoginActivity
import com.android.zero.people.PeopleTabFragment
import com.android.zero.profile.ProfileFragment
import com.android.zero.short_page.ShortPageFragment
import com.android.zero.ui.notifications.NotificationsFragment
import com.android.zero.vaccination.VaccinationFragment
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.FeedParamsViewModel
import com.android.zero.web.WebActivity
import com.android.zero.WholeSaleActivity
import com.android.shuru.live.beforelive.data.MeetingTypes
import com.android.shuru.live.beforelive.data.StartLiveIntent
import com.android.shuru.live.inlive.data.UserMetaData
import com.android.shuru.live.inlive.data.getUserColor
import com.android.shuru.live.util.ShuruReceiverAudioOnly
import com.android.shuru.live.util.getQueryParamValue
import com.google.androidbrowserhelper.trusted.TwaLauncher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import app.helpers.reportException as handleException
import feed.url.FeedUrlBuilder
import utils.ArgUtils
import pins.PinDetailsFragment
import pins.ProfilePinFragment
import app.vaccination.states.GsonHelper
import paymentstatus.WhatsAppStatusFragment

/**
 * The only state is pendingDeepLink. Most methods find the current screen through
 * ApplicationContext instead of taking an activity, so calls must happen while a suitable activity
 * is in front.
 */
object DeepLinkHandler {

    @JvmField
    val pendingDeepLink = MutableLiveData<String?>()

 /**
  * Does nothing unless ApplicationContext is initialized and its current activity is a
  * HomeActivity. Otherwise it empties that activity's back stack and selects the list tab.
  */
 fun popBackStackToHome() {
     if (ApplicationContext.isContextInitialized()) {
         if (ApplicationContext.activityContext is HomeActivity) {
             // The range is computed once from the starting entry count. Each popBackStack call
             // queues one pop, so three entries queue three pops and the stack is empty once they
             // run.
             for (i in 0 until (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.backStackEntryCount) {
                 (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.popBackStack()
             }
             // Turns feed loading off through FeedParamsViewModel before the list tab is selected,
             // so the flag is already set when the tab switch happens.
             FeedParamsViewModel.ignoreFeedCall(true)
             (ApplicationContext.activityContext as HomeActivity).selectBottomTab(R.id.navigation_list)
         }
     }
 }

 fun getPathId(url: String?): String? {
     val arr: Array<String>? = url?.replace("http://", "")?.replace("https://", "")?.split("[/]".toRegex())?.toTypedArray()
     val lastSegment: String? = if(arr != null && arr.size > 1) arr[arr.size - 1] else null
     return lastSegment?.split("[#!?]".toRegex())?.toTypedArray()?.let { if (it.isNotEmpty()) it[0] else null }
    }

    /**
     * Any exception from parsing or lookup is swallowed and returned as null, which is the same
     * result as a key that is absent.
     */
    fun getQueryParam(url: String?, key: String?): String? {
        val value: String? = try {
            Uri.parse(url).getQueryParameter(key)
        } catch (ignored: Exception) {
            null
        }
        return value
    }

    /**
     * Finds the word handleDeepLink switches on. For a "myapp" scheme it returns the URI host.
     * Otherwise it returns a path segment picked by counting "/"-separated pieces after the scheme
     * prefix is removed.
     */
    fun getPathSegmentType(url: String?): String? {
        if (!url.isNullOrEmpty()) {
            val uri = Uri.parse(url)
            if (url != null) {
                if (uri.scheme == "myapp") return uri.host
            }
        }
        var action: String? = null
        val arr = url?.replace("http://", "")?.replace("https://", "")?.split("[/]".toRegex())?.toTypedArray()
        if (arr != null && arr.size > 1) {
            action =
                if (url!!.contains("api/v") && arr.size > 3) arr[3] else if (url.contains("api/") && arr.size > 2) arr[2] else arr[1]
            val m = arr[arr.size - 1]
        }

        return action
    }

    /**
     * Every exit after the early return goes through the fallback check and then clears
     * pendingDeepLink. A branch that opens nothing still counts as handled as long as it sets
     * isHandled.
     */
    fun handleDeepLink(url: String?) {
        val action: String? = getPathSegmentType(url)
        CommonUtils.logDebug("AppDeepLinkHandler", "$action $url")

        if (url.isNullOrEmpty() || action.isNullOrEmpty() && url.contains("myapp.example")) {
            return
        }

        // The foreground activity must be a BaseActivity, or this cast throws before any branch
        // runs.
        val baseActivity = ApplicationContext.activityContext as BaseActivity
        val fm = baseActivity.supportFragmentManager

        val index = url.indexOf("?")
        val query = if (url.contains("?") && ((index + 1) <= url.length)) url.substring(index + 1) else {
            ""
        }
        CommonUtils.logDebug("HomeDeeplinkProvider", url)
        // Removes the query that getPathSegmentType left on the action. In the example above,
        // "customList?title=a" becomes "customListtitle=a" after the '?' goes, and then
        // "customList" once "title=a" is removed.
        val cleanDeepLinkUrl = action?.replace("?", "")?.replace(query, "")

        // Only the "post" branch with a short path and unmatched actions leave this false. Those
        // links reach the web fallback below.
        var isHandled = false

        when {
            url.contains("myapp://open") -> {
                isHandled = true
            }
            else -> when (cleanDeepLinkUrl) {
                "whatsapp_status" -> {
                    (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                            WhatsAppStatusFragment(), android.R.id.content, true, false, TransitionType.BOTTOM_TO_TOP
                    )
                    // Opens over the whole window (android.R.id.content) with a bottom-to-top
                    // transition. The two booleans passed to openFragment are the same as in
                    // settings and notifications.
                    isHandled = true
                }
                "sharemedia" -> {
                    // All three parameters may be null. shareInvite receives them as they are.
                    val mediaUrl = getQueryParam(url, "url")
                    val campId = getQueryParam(url, "campID")
                    val text = getQueryParam(url, "text")
                    baseActivity.shareInvite(mediaUrl, campId, text)
                    isHandled = true
                }
                "language" -> {
                    val bundle = Bundle()
                    bundle.putBoolean("asd34mns_1", false)
                    val fragment = LanguageSelectionFragment.newInstance(bundle)
                    fm.openFragment(fragment, android.R.id.content, true)
                    isHandled = true
                }
                "customList" -> {
                    // Flags count as true only for the exact text "true". A missing parameter
                    // gives null, which is not equal to "true", so it reads as false.
                    val title = getQueryParam(url, "title")
                    val searchQuery = getQueryParam(url, "feedUrl")
                    val pageView = getQueryParam(url, "pageView").equals("true")
                    val complainMode = getQueryParam(url, "complainPage").equals("true")
                    val fragment = CustomListFragment()
                    // The fragment keeps its own title and searchQuery defaults when a parameter
                    // is absent. complainMode is always assigned.
                    if (searchQuery != null)
                        fragment.searchQuery = searchQuery
                    if (title != null)
                        fragment.title = title
                    fragment.complainMode = complainMode
                    fm.openFragment(fragment, android.R.id.content)
                    isHandled = true
                }
                "my-friends-on-shuru" -> {
                    (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                            PeopleTabFragment(), android.R.id.content, true, false
                    )
                    isHandled = true
                }
                "golive" -> {
                    (ApplicationContext.activityContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel("meeting", 101)
                    // The notification tagged "meeting" with id 101 is cancelled first, then the
                    // link is opened as a Trusted Web Activity with the usual appended parameters.
                    openTrustedWebActivity(url)
                    isHandled = true
                }
                "invite" -> {
                    // Examples: msg "Hi" and deeplink "d" give "Hi\nd". A missing msg gives just
                    // "d". msg stays as it is if deeplink is absent or empty.
                    var msg = getQueryParam(url, "msg")
                    val deeplink = getQueryParam(url, "deeplink")
                    val share = getQueryParam(url, "share")
                    val download = getQueryParam(url, "download")
                    val branding = getQueryParam(url, "branding")
                    if (!deeplink.isNullOrEmpty() && !msg.isNullOrEmpty()) {
                        msg = "$msg\n$deeplink"
                    } else if (msg == null) {
                        msg = deeplink
                    }
                    // A missing or empty share parameter defaults to WhatsApp. Unknown codes map
                    // to OTHERS.
                    val shareTarget = if (share.isNullOrEmpty()) {
                        CommonUtils.ShareTarget.WHATSAPP
                    } else when (share) {
                        "wa" -> CommonUtils.ShareTarget.WHATSAPP
                        "tw" -> CommonUtils.ShareTarget.TWITTER
                        "fb" -> CommonUtils.ShareTarget.FACEBOOK
                        else -> CommonUtils.ShareTarget.OTHERS
                    }
                    // Copied into a val so the download callback uses the message as it was built
                    // here.
                    val message = msg
                    // shares the message to the chosen app once the media is ready
                    (ApplicationContext.activityContext as BaseActivity).downloadMediaAndGetUri(
                            download, branding?.contains("true") == true
                    ) { mediaUri -> shareMedia(ApplicationContext.activityContext, message, mediaUri, shareTarget,
                            download != null && CommonUtils.getFileType(download) == StoryRequest.FileType.VIDEO) }
                    // Marked handled at once. Sharing happens later in the downloadMediaAndGetUri
                    // callback, and the video flag there is true only when a download URL is given
                    // and its file type is VIDEO.
                    isHandled = true
                }
                "buy-plan" -> {
                    // Login state comes from the "PREF_IS_USER_LOGIN" flag in USER_PREF, and is
                    // false when the flag was never written.
                    val userPref = ApplicationContext.activityContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    if (!userPref.getBoolean("PREF_IS_USER_LOGIN", false)) {
                        val loginActivity = ApplicationContext.activityContext as BaseActivity
                        try {
                            val activity: Activity = ApplicationContext.activityContext as BaseActivity
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                // The login screen starts 100 ms later on the main looper, and
                                // only if the activity is neither finishing nor destroyed when
                                // this check runs.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    LoginActivity.launch(loginActivity, null, null, null)
                                }, 100L)
                            }
                        } catch (e: Exception) {
                            e.handleException()
                        }
                    } else {
                        val parsed = Uri.parse(url)
                        val planId = parsed.getQueryParameter("planId")
                        // replace defaults to false. It is passed to openFragment together with
                        // the optional planId.
                        val replace = parsed.getBooleanQueryParameter("replace", false)
                        fm.openFragment(BuyPlanFragment.newInstance(planId), android.R.id.content, true, replace)
                    }
                    isHandled = true
                }
                "profile" -> {
                    var uid: String? = null
                    if (url != null) {
                        try {
                            uid = Uri.parse(url).let {
                                if (it.pathSegments[0] == "profile") {
                                    it.pathSegments[1]
                                } else {
                                    null
                                }
                            }
                        } catch (e: Exception) {
                            uid = null
                        }
                    }
                    // The fragment is opened with a null uid whenever none was found.
                    fm.openFragment(ProfileFragment.ProfileFragmentFactory.newInstance(uid, null), android.R.id.content)
                    isHandled = true
                }
                "settings" -> {
                    val fragment = SettingsFragment()
                    fm.openFragment(fragment, android.R.id.content, true, false)
                    isHandled = true
                }
                "edit-profile" -> {
                    val fragment = EditProfileFragment()
                    fm.openFragment(fragment, android.R.id.content, true, false)
                    isHandled = true
                }
                "location" -> {
                    // The boolean flag is passed to CheckUserLocationActivity as it is. This
                    // branch needs the foreground activity to be an Activity.
                    CheckUserLocationActivity.launch(ApplicationContext.activityContext as Activity, true)
                    isHandled = true
                }
                "autobook" -> {
                    val parsed = Uri.parse(url)
                    // "trigger" defaults to false and controls the triggerPayment argument of the
                    // vaccination screen.
                    val triggerPayment = parsed.getBooleanQueryParameter("trigger", false)
                    VaccinationFragment.newInstance(triggerPayment).also {
                       fm.openFragment(it, android.R.id.content)
                        }
                    isHandled = true
                }
                "wholesale" -> {
                    val intent = Intent(ApplicationContext.activityContext, WholeSaleActivity::class.java)
                    // The "url" parameter, or null, is passed as the "url" extra to
                    // WholeSaleActivity.
                    ApplicationContext.activityContext.startActivity(intent.putExtra("url", getQueryParam(url, "url")))
                    isHandled = true
                }
                "discussion" -> {
                    // The title and id query parameters go in as they are, null when absent.
                    val fragment = DiscussionFragment.newInstance(getQueryParam(url, "title") ,  getQueryParam(url, "id"))
                    fm.openFragment(fragment, android.R.id.content, true, false)
                    isHandled = true
                }
                "referral" -> {
                    fm.openFragment(ReferralCodeFragment(), android.R.id.content, true)
                    isHandled = true
                }
                "myCallLink" -> {
                    (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.commitFragment(
                            MyCallLinkFragment(), android.R.id.content, true, true, 0, 0, false
                    )
                    isHandled = true
                }
                "myCallLogs" -> {
                    (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.commitFragment(
                            CallLogsFragment(), android.R.id.content, true, false, 0, 0, false
                    )
                    isHandled = true
                }
                "notifications" -> {
                    val fragment = NotificationsFragment()
                    fm.openFragment(fragment, android.R.id.content, true, false)
                    isHandled = true
                }
                "backpress" -> {
                    (ApplicationContext.activityContext as BaseActivity).onBackPressed()
                    isHandled = true
                }
                "rate-us" -> {
                    UserActionHelper.rateApp(baseActivity)
                    isHandled = true
                }
                "pins" -> {
                    // Logs the visit with a "deeplink" source before opening the pin list in
                    // selection mode with no user.
                    EventTracker.trackEventWithData("pin_list_visit", "{ \"source\": \"deeplink\" }", false)
                    fm.openFragment(ProfilePinFragment.Companion.newInstance(type = ProfileSection.SELECTION, user = null),
                            android.R.id.content, true, false, TransitionType.BOTTOM_TO_TOP)
                    isHandled = true
                }
                "quotes" -> {
                    val parsed = Uri.parse(url)
                    val pathSegments = parsed.pathSegments
                    // Path segments after the action name are optional. "/quotes/v1/f9" gives
                    // video "v1" and feed "f9", and "/quotes" gives null for both.
                    val videoUId = if (pathSegments.size >= 2) pathSegments[1] else null
                    val feedId = if (pathSegments.size >= 3) pathSegments[2] else null
                    QuoteBuilderFragment.newInstance(
                            videoUId,
                            feedId
                    ).also {
                        fm.openFragment(it, android.R.id.content, true, false)
                        isHandled = true
                    }

                }
                "pin" -> {
                    val parsed = Uri.parse(url)
                    val pathSegments = parsed.pathSegments
                    // A path shorter than "/pin/<id>" opens nothing, yet the link still counts as
                    // handled and does not fall back to the web.
                    if (pathSegments.size >= 2) {
                        val postUrl = pathSegments[1]
                        // The pin model is built only to pass its id along. The optional third
                        // segment becomes pinId.
                        val pinFilterModel = ProfilePinModel(postUrl, displayLabel = null)
                        EventTracker.trackEventWithData("pin_page_visit", "{ \"source\": \"deeplink\" }")
                        val pinId = if (pathSegments.size >= 3) pathSegments[2] else null

                        fm.openFragment(
                                PinDetailsFragment.newInstanceFromPinId(
                                        pinFilterModel.id,
                                        pinId
                                ),
                                android.R.id.content,
                                true,
                                false,
                                TransitionType.RIGHT_TO_LEFT
                        )
                    }
                    isHandled = true
                }
                "details" -> {
                    if (url != null) {
                        // "ep" and "header" are read with getQueryParamValue and passed to the pin
                        // details screen as an endpoint and header.
                        fm.openFragment(
                                PinDetailsFragment.newInstanceFromUrl(url.getQueryParamValue("ep"),
                                        url.getQueryParamValue("header")
                                ),
                                android.R.id.content,
                                true,
                                false,
                                TransitionType.RIGHT_TO_LEFT
                        )
                    }
                    isHandled = true
                }
                "create_post" -> {
                    // url cannot be null here after the early return, so these checks always take
                    // the first branch.
                    val categoryId = if (url != null) { url.getQueryParamValue("categoryId") } else null
                    val tips = if (url != null) { url.getQueryParamValue("tips") } else null
                    PostFragmentV2.newInstance(
                            categoryId = categoryId,
                            tips = tips
                    ).also {
                        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                                it, android.R.id.content, true, false, TransitionType.BOTTOM_TO_TOP
                        )
                        isHandled = true
                    }
                }
                "create_post_bottom" -> {
                    // Shows the creation bottom sheet with the tag "ShuruBottomSheet".
                    val bottomSheetFragment = AppBottomSheetFragment.newInstance(SheetType.CREATION, "title")
                    bottomSheetFragment.show((ApplicationContext.activityContext as BaseActivity).supportFragmentManager, "ShuruBottomSheet")
                    isHandled = true
                }
                "visiting-card" -> {
                    // The stored profile is a JSON User under "user_object" in USER_PREF. An
                    // absent or empty value means there is no profile.
                    val userDetailsPref = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    val strmyUser = userDetailsPref.getString("user_object", "")
                    val user = if (strmyUser.isNullOrEmpty()) null else GsonHelper.fromJson(strmyUser, User::class.java)
                    if (user != null) ((ApplicationContext.activityContext as BaseActivity).supportFragmentManager).openFragment(
                            ProfileShareFragment.newInstance(user), android.R.id.content, true, false
                    ) else {
                        // A guest has no stored profile before its first sync (the Profile tab runs it): sync
                        // it, then open the card once it is stored.
                        UserProfileSync().syncUser()
                        UserProfileSync.userSyncCompleted.observeForever(object : androidx.lifecycle.Observer<Boolean> {
                            override fun onChanged(value: Boolean) {
                                UserProfileSync.userSyncCompleted.removeObserver(this)
                                // Retries the whole link only when a profile was stored by then,
                                // so the retry takes the branch above. Otherwise the card is not
                                // opened.
                                if (!userDetailsPref.getString("user_object", "").isNullOrEmpty()) handleDeepLink(url)
                            }
                        })
                    }
                    isHandled = true
                }
                "shortVideo" -> {
                    val videoUrl = getQueryParam(url, "feedUrl")
                    val videoUId = getQueryParam(url, "id")
                    // "viral" is parsed with toBoolean, so only "true" in any case counts. A
                    // missing value gives false.
                    val isViral = getQueryParam(url, "viral")?.toBoolean() ?: false

                    val bundle = ShortPageFragment.newInstance(
                            baseQuery = videoUrl,
                            contentId = videoUId,
                            viralFeed = isViral
                    )

                    fm.openFragment(bundle, android.R.id.content)
                    isHandled = true
                }
                "map" -> {
                    val fragment = MapsFragment.newInstance(null)
                    fm.openFragment(fragment, android.R.id.content)
                    isHandled = true
                }
                "home_feed" -> {
                    val id = getQueryParam(url, "id")
                    // Shows the top placeholder bar, and the bottom one only when gesture
                    // navigation is off.
                    CommonViewModel.showDummyBar(true)
                    if (!CommonUtils.isGestureNavigation(ApplicationContext.context)) {
                        CommonViewModel.showBottomDummyBar(true)
                    }
                    CommonUtils.logDebug("HOME_FEED", "Id: $id, URL: $url")

                    val filterData = url?.substringAfter("/home_feed/?", "")
                    val feedUrl = FeedUrlBuilder.getFeedUrl(type = "distance").appendQuery(filterData ?: "")

                    val request = Request(feedUrl)
                        fm.openFragment(
                              ListFeedFragment.Companion.newInstance(
                                      FeedListArgument(request, 1, isFromHomeFeed = true)
                              ),
                              android.R.id.content
                      )

                    isHandled = true
                }
                "home" -> {
                    // On the home screen the back stack is cleared first. In every case the main
                    // activity is then restarted with this link as its "deep_link" extra.
                    if (baseActivity is HomeActivity) {
                        popBackStackToHome()
                    }
                    restartWithDeepLink(baseActivity, url, null)
                    isHandled = true
                }
                "call" -> {
                    // Call links always open as a Trusted Web Activity.
                    openTrustedWebActivity(url)
                    isHandled = true
                }
                "feed" -> {
                    var postUrl: String? = null

                    try {
                        val parsed = Uri.parse(url)
                        postUrl = parsed.path + (parsed.query?.let { "?$it" } ?: "")
                    } catch (e: Exception) {
                    }
                    val request = Request(postUrl)
                    val bundle =
                            ListFeedFragment.Companion.newInstance(
                                    FeedListArgument(request, 1)
                            )
                    // Unlike the other feed screens, this one is added into home_root_view, so the
                    // foreground activity must contain that view.
                    val rootView = baseActivity.findViewById<View>(R.id.home_root_view)
                    fm.addFragmentToView(bundle, rootView)
                    isHandled = true
                }
                "meeting" -> {
                    val parsed = Uri.parse(url)
                    val type = parsed.getQueryParameter("type")
                    // The native call path needs every one of these: native live enabled,
                    // type=call, a last path segment, roomTPId and from. If any is missing, the
                    // link opens on the web instead.
                    if ( LiveConfig.isLiveNativeEnabled && type == "call" && getPathId(url) != null
                            && parsed.getQueryParameter("roomTPId") != null && parsed.getQueryParameter("from") != null) {
                        val roomId = getPathId(url)
                        val msRoomId = parsed.getQueryParameter("roomTPId")
                        val userId = parsed.getQueryParameter("from")
                        // The caller from "from" is the only participant. The non-null assertions
                        // hold because the condition above checked these values.
                        val participants = arrayListOf(userId!!)
                        val userDetailsPref = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                        val strUser = userDetailsPref.getString("user_object", "")
                        val user = if (strUser.isNullOrEmpty()) null else GsonHelper.fromJson(strUser, User::class.java)
                        // The local user's name, image, profession and location come from the
                        // stored profile and are null if none is stored. Together with a colour,
                        // they are serialised to JSON as the call metadata.
                        val userMetaData = UserMetaData(user?.name, user?.imageUrl,
                                user?.profession, user?.location?.displayLocation, getUserColor()
                        )
                        val gson = Gson()
                        val meadaDataStr = gson.toJson(userMetaData)

                        // StartLiveIntent is shared configuration that InLiveActivity reads. It
                        // must be filled completely before the activity starts below.
                        StartLiveIntent.apply {
                            this.roomId = roomId!!
                            this.msRoomId = msRoomId!!
                            this.rolesTypes = ShuruReceiverAudioOnly
                            this.liveSelfUser = LiveConfig.buildLiveSelfUser()
                            this.participants = participants
                            this.meetingTypes = MeetingTypes.Companion.CALL
                            isOpen = false
                            metaData = meadaDataStr
                        }

                        InLiveActivity.start((ApplicationContext.activityContext as Activity))
                        isHandled = true
                    } else {
                        // This fallback opens the web page and then cancels the "meeting"
                        // notification with id 101.
                        openTrustedWebActivity(url);
                        (ApplicationContext.activityContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel("meeting", 101)
                        isHandled = true
                    }
                }
                "restart" -> {
                    // Restarting the app is the whole action. Nothing else in this branch runs
                    // afterwards.
                    CommonUtils.restartApp()

                    isHandled = true
                }
                "sync_contact" -> {
                    (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                            SyncContactFragment.newInstance(EmptyCallback(), true),
                            android.R.id.content, true, true, TransitionType.RIGHT_TO_LEFT
                    )
                    isHandled = true
                }
                "complain_creation" -> {
                    (ApplicationContext.activityContext as BaseActivity).openDefaultScreen()
                    isHandled = true
                }
                "login" -> {
                    // Any of otp, phone number or country code may be null. LoginActivity gets
                    // them as they are.
                    val otp = getQueryParam(url, "otp")
                    val phoneNumber = getQueryParam(url, "phoneNumber")
                    val countryCode = getQueryParam(url, "countryCode")
                    LoginActivity.launch(ApplicationContext.activityContext as Activity, phoneNumber, otp, countryCode)
                    isHandled = true
                }
                "boost-post" -> {
                    val postId = getQueryParam(url, "postId")
                    val poster = getQueryParam(url, "contentUri")
                    val isFromPost = getQueryParam(url, "isFromPost")?.toBoolean() ?: false
                    // Without a postId nothing is shown, but the link is still marked handled.
                    if (postId != null) {
                        baseActivity.showPost(postId, poster, isFromPost)
                    }
                    isHandled = true
                }
                "residency_card" -> {
                    // Shows the residency card sheet under the same tag as the creation sheet.
                    AppBottomSheetFragment.newResidencyCardInstance(null).show((ApplicationContext.activityContext as BaseActivity).supportFragmentManager, "ShuruBottomSheet")
                    isHandled = true
                }
                "post" -> {
                    val parsed = Uri.parse(url)
                    // "/post" alone is left unhandled and goes to the web fallback.
                    if (parsed.pathSegments.size < 2) {
                        isHandled = false
                    } else {
                        var postUrl = "v1/post/${getPathId(url)}".appendQuery(query)
                        postUrl = postUrl.replace("??", "?")
                        // Comment links ("type=comment") open with the list scrolled to the
                        // comments.
                        val isFocusedComment = postUrl.contains("type=comment")
                        val request = Request(postUrl)
                        fm.openFragment(
                                ListFeedFragment.Companion.newInstance(
                                        FeedListArgument(request, 2, scrollToComments = isFocusedComment)
                                ),
                                android.R.id.content
                        )
                        isHandled = true
                    }
                }
                else -> isHandled = false
            }
        }

        if (!ArgUtils.isTrue(isHandled)) {

            // The activity state is recorded as a web-view return before any of the three
            // fallbacks below launches.
            ActivityStateManager.setActivityState(ResumeSource.WEBVIEW_RETURN)

            // The order matters: "web_view=true" wins over "open_outside=true", and links with
            // neither go to a Trusted Web Activity.
            if (url.contains("web_view=true")) {

                // hide_header defaults to false and reaches WebActivity as the "hideHeader" extra.
                val hideHeader = Uri.parse(url).getBooleanQueryParameter("hide_header", false)
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri, ApplicationContext.activityContext, WebActivity::class.java)
                intent.putExtra("hideHeader", hideHeader)
                ApplicationContext.activityContext.startActivity(intent)
            } else if (url.contains("open_outside=true")) {
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Lets the user choose any app that can view the URI, with an empty chooser title.
                val chooserIntent = Intent.createChooser(intent, "")
                ApplicationContext.activityContext.startActivity(chooserIntent)
            } else {
                openTrustedWebActivity(url)
            }

        }

        // Runs on every path after the early return, including links that were handled.
        pendingDeepLink.value = null

    }

    /**
     * Apps that must be installed are opened directly when present and otherwise sent to the Play
     * Store. Any other tap action with a URL goes through handleDeepLink.
     */
    fun handleTapAction(context: Context, it: TapAction) {
        if (it.checkInstalled == true && !it.packageName.isNullOrEmpty()) {
            if (context.isPackageInstalled(it.packageName!!)) {
                try {
                    val packageName = it.packageName
                    val url = it.url
                    // A VIEW intent aimed at the target package, with the URL as data when there
                    // is one.
                    val promIntent = if (url.isNullOrEmpty()) {
                        Intent(Intent.ACTION_VIEW)
                    } else {
                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    }

                    packageName?.let {
                        promIntent.setPackage(packageName)
                    }
                    context.startActivity(promIntent)
                } catch (e: Exception) {
                    // If launching the app throws, the tap URL is used instead: "webview=true"
                    // opens it in WebActivity, and anything else goes through
                    // openTrustedWebActivity.
                    val uri1 = Uri.parse(it.url ?: "").getQueryParameter("webview").toBoolean()
                    val redirectUri1 = it.url ?: ""
                    if (uri1)
                        ApplicationContext.activityContext.startActivity(
                                Intent(
                                        Intent.ACTION_VIEW, Uri.parse(redirectUri1), ApplicationContext.activityContext,
                                        WebActivity::class.java
                                )
                        )
                    else
                        openTrustedWebActivity(redirectUri1)
                }
                return
            }
            // Reached only when checkInstalled is set and the package is missing.
            openPlayStore(context, it.packageName)
            return
        }
        if (!it.url.isNullOrEmpty() ) {
            handleDeepLink(it.url)
        } else {
            // Without a URL, a package name still leads to the Play Store.
            if (!it.packageName.isNullOrEmpty()) openPlayStore(context, it.packageName?: "")
            else
                openTrustedWebActivity(it.url ?: "")
        }
    }

    /**
     * Adds parameters and headers to the URL, then launches it in a Trusted Web Activity, with
     * WebActivity as a backup.
     */
    fun openTrustedWebActivity(url: String) {
        val isOwnLink = isOwnLink(url)
        var urlModi = url
        // The auth token is appended, and headers are added further down, only for links isOwnLink
        // accepts.
        if (isOwnLink) {
            val authToken = UserPrefs.getAuthToken(ApplicationContext.context)
            urlModi = appendParams(urlModi, "token=$authToken")
        }
        // The check uses the URL as given, so a link that already has a uid keeps it and gets no
        // second one. The language is always appended.
        if (!url.contains("uid=")) {
            urlModi = appendParams(urlModi, "uid=" + UserPrefs.getUid(ApplicationContext.context))
        }
        urlModi = appendParams(urlModi, "lang=" + UserPrefs.getLanguage(ApplicationContext.context))

        val headerBundle = Bundle()
        if (isOwnLink) {
            // Every header from RequestHeaders is copied into the bundle as strings.
            RequestHeaders.buildHeaders(ApplicationContext.context).forEach {
                headerBundle.putString(it.key.toString(), it.value.toString())
            }
        }

        // When the API base URL equals this exact address, the www and meet hosts are rewritten to
        // the staging host before launch.
        if(ApiConfig.apiBaseUrl == "http://203.0.113.10:9000"){
            urlModi = urlModi.replace("www.myapp.example", "staging.myapp.example")
        }
        if(ApiConfig.apiBaseUrl == "http://203.0.113.10:9000"){
            urlModi = urlModi.replace("meet.myapp.example", "staging.myapp.example")
        }

        val builder = TrustedWebActivityIntentBuilder(Uri.parse(urlModi))
        // The navigation bar and toolbar are both set to the white colour resource.
        val customTabsIntentBuilder: TrustedWebActivityIntentBuilder =  builder.setNavigationBarColor(ContextCompat.getColor(ApplicationContext.context, R.color.white))
                        .setToolbarColor(ContextCompat.getColor(ApplicationContext.context, R.color.white))

        customTabsIntentBuilder.buildCustomTabsIntent().intent.putExtra(Browser.EXTRA_HEADERS,headerBundle)

        try {
            val launcher = TwaLauncher(ApplicationContext.activityContext)
            // The completion callback destroys the launcher. If creating or launching throws, the
            // error goes to Crashlytics and the modified URL opens in WebActivity.
            launcher.launch(customTabsIntentBuilder, null, { launcher.destroy() })
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            ApplicationContext.activityContext.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(urlModi), ApplicationContext.activityContext,
                            WebActivity::class.java
                    )
            )
        }

    }

    fun openPlayStore(context: Context, packageName: String?) {
        val intent: Intent
        try {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            if (context.isPackageInstalled("com.android.vending")) {
                intent.setPackage("com.android.vending")
            }
        } catch (e: Exception) {
            val intent1 = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
            context.startActivity(intent1)
            return
        }
        context.startActivity(intent)
    }

    /**
     * Delegates to appendQuery. Callers pass a single "key=value" pair.
     */
    fun appendParams(url: String, params: String): String {
        return url.appendQuery(params)
    }

    private fun isOwnLink(url: String): Boolean {
        val uri = try { Uri.parse(url) } catch (e: Exception) { null } ?: return false
        if (uri.scheme.equals("myapp", ignoreCase = true)) return true
        val host = uri.host?.lowercase() ?: return false
        if (host == "myapp.example" || host.endsWith(".myapp.example")) return true
        val apiHost = try { Uri.parse(ApiConfig.apiBaseUrl).host } catch (e: Exception) { null }
        return apiHost != null && host.equals(apiHost, ignoreCase = true)
    }

    fun restartWithDeepLink(
            baseActivity: BaseActivity,
            deepLink: String?,
            extras: Bundle? = null,
            originIntent: Intent? = null
    ) {
        // A null link leaves any earlier pending link in place.
        if (deepLink != null) {
            pendingDeepLink.value = deepLink
        }
        val intent = IntentProvider.startMainActivity(baseActivity)
        // The given extras, or a new bundle, replace all extras on the new intent, with
        // "deep_link" added. Origin extras are not copied. Only the origin's action and clip data
        // are carried over.
        val bundle = extras ?: Bundle()
        bundle.putString("deep_link", deepLink)
        intent.replaceExtras(bundle)
        originIntent?.let {
            intent.action = it.action
            intent.clipData = it.clipData
        }
        baseActivity.startActivity(intent)
        // Other activities finish so the restarted main activity takes their place. A HomeActivity
        // stays open.
        if (baseActivity !is HomeActivity) baseActivity.finish()
    }

    /**
     * Opens a link that reached the home screen in its intent (notification, shortcut, splash).
     * The "deep_link" extra is removed once handled, so a recreated activity doesn't open it again.
     */
    fun handleDeepLinkFromNotification(deepLink: String?, intent: Intent?, activity: Activity) {
        // The activity is the one that received the link; the handlers open screens on the
        // activity now in front (ApplicationContext.activityContext).
        handleDeepLink(deepLink)
        intent?.removeExtra("deep_link")
    }

    fun clearPendingDeepLink() {
        pendingDeepLink.value = null
    }



    class SyncContactCallback : SyncContactFragment.ContactSyncCallback {
        override fun onContactSyncFragmentCompleted() {

        }

        override fun onErrorClicked() {

        }

        override fun onEnableContact() {

        }

    }

}
