/*
 * Holds app-wide state in the companion object of CommonViewModel: LiveData and StateFlow signals
 * that screens observe, cached preference reads, and timers. Two java.util.Timer flows run off the
 * main thread. setRingingState posts a missed-call flag after 30 s, and the bottom-tab timer hides
 * the tabs after a delay, which is 15 s at companion init and 5 s by default after that. The tab
 * timer works through showTabs and the currentTabState setter, which starts or stops that timer.
 * Several getters read SharedPreferences or parse JSON on first call and keep the result in a
 * nullable field. Network work (subscriptions, groups, the Firestore load-balancer list) reports
 * its outcome by posting to LiveData or assigning a field.
 */
package com.android.zero.viewmodels

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.helpers.reportException
import app.home.tabs.BottomNavItem
import app.models.LocationLevel
import app.models.LockType
import app.models.PanelState
import app.models.QuoteKind
import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.share.CommonUtils
import app.share.DownloadProgressListener
import app.share.UserPrefs
import app.vaccination.states.GsonHelper
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.common.models.LoadBalancerIP
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.FilterItem
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.dto.CustomDrawerItem
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import com.android.zero.models.StoryData
import com.android.zero.onboard.models.IpLocationData
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.android.zero.community.data.network.CommunityApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Timer
import java.util.TimerTask
import kotlin.random.Random

@Suppress("MemberVisibilityCanBePrivate")
class CommonViewModel {
    companion object {

        const val IS_FEED_V2_BUILD: Boolean = true

        // hide the bottom tabs 15 seconds after start
        init {
            // Companion members are initialized in textual order, so this runs before _showTabs
            // further down receives its declared initial value.
            startTabsTiming(15000L)
        }

        /**
         * A cancelled java.util.Timer cannot schedule again, so a fresh Timer replaces it on each
         * call. Calling again before 30000 ms drops the pending task and restarts the 30 s
         * countdown.
         */
        fun setRingingState() {
            timer.cancel()
            timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's own thread, which is why missCall uses postValue rather
                    // than setting value.
                    missCall()
                }
            }, 30000)
        }

        private fun missCall() {
            makeItMissCall.postValue(true)
        }

        /**
         * The read-modify-write is posted to the main looper so it can use value (main-thread
         * only) and so increments run one after another. A null count counts as 0, so the first
         * increment gives 1.
         */
        fun incrementCountNotificationCount() {
            Handler(Looper.getMainLooper()).post { missCallCount.value = (missCallCount.value ?: 0) + 1 }
        }

        /**
         * postValue may be called from any thread; the value reaches observers later on the main
         * thread.
         */
        fun updateMissCallCount(count: Int) {
            missCallCount.postValue(count)
        }

        /**
         * After this the timer cannot be reused, which is fine because setRingingState always
         * builds a new one.
         */
        fun stopTimer() {
            timer.cancel()
            timer.purge()
        }

        var isAppInBg = true
        var timer = Timer()
        val makeItMissCall = MutableLiveData<Boolean>()

        val missCallCount = MutableLiveData<Int>()

        fun incrementNotificationCount() {
            Handler(Looper.getMainLooper()).post { notificationCount.value = (notificationCount.value ?: 0) + 1 }
        }

        fun updateNotificationCount(count: Int) {
            notificationCount.postValue(count)
        }

        val notificationCount = MutableLiveData<Int>()
        val refresh = MutableLiveData<Boolean>()
        val onGoingCall = MutableLiveData(false)
        val isCallReceived = MutableLiveData(false)
        val firstReels = MutableLiveData(true)
        val bottomSheetType = MutableLiveData(LockType.None)
        val ffmpegOccupied = MutableLiveData(false)
        var feedFilterItem: FilterItem? = null
        var customDrawerList : List<CustomDrawerItem>? = null
        var feedCategory = "cat=all"


        var tempLatestSelectItemLevel = LocationLevel.COUNTRY.toString()
        var isLocationUpdated = MutableLiveData(false)
        private var _latestCenteredCard: String? = null

        fun setLatestCenteredCard(centeredCard: String?) {
            _latestCenteredCard = centeredCard
        }

        fun getLatestCenteredCard() = _latestCenteredCard

        /**
         * Reads can_show_scroll_tip from USER_PREF (default true) only on the first call and
         * caches it in the nullable field further down. Later calls return the cached value.
         */
        fun canShowScrollTip(): Boolean {
            if (canShowScrollTip == null)
                canShowScrollTip = ApplicationContext.context.getSharedPreferences(
                    "USER_PREF",
                    Context.MODE_PRIVATE
                ).getBoolean("can_show_scroll_tip", true)
            return canShowScrollTip as Boolean
        }

        /**
         * Changes only the in-memory cache; the stored preference is not written here, so a new
         * process reads the preference again.
         */
        fun canNotShowScrollTip() {
            canShowScrollTip = false
        }

        var isFallBackFeed = false

        var addressObject: GeocoderDataSet? = null

        /**
         * Parses ADDRESS_DATA from PERSIST_PREF into addressObject the first time. A missing or
         * empty string leaves it null, so every call rereads preferences until an address is
         * stored or addressObject is assigned directly.
         */
        fun getCurrentAddress() : GeocoderDataSet? {
            if(addressObject == null) {
                val prefs: SharedPreferences = ApplicationContext.context.getSharedPreferences(
                    "PERSIST_PREF", Context.MODE_PRIVATE)
                val addressStr = prefs.getString("ADDRESS_DATA", "")
                addressObject = if (addressStr.isNullOrEmpty()) null
                    else GsonHelper.fromJson(addressStr, GeocoderDataSet::class.java)
            }
            return addressObject
        }

        /**
         * Uses the same lazy load as getCurrentAddress and then walks geoLocation to
         * localitySelectionLevel. Any null link in that chain gives null.
         */
        fun getSelectionLocLevel() : String? {
            if(addressObject == null) {
                val prefs: SharedPreferences = ApplicationContext.context.getSharedPreferences(
                    "PERSIST_PREF", Context.MODE_PRIVATE)
                val addressStr = prefs.getString("ADDRESS_DATA", "")
                addressObject = if (addressStr.isNullOrEmpty()) null
                    else GsonHelper.fromJson(addressStr, GeocoderDataSet::class.java)
            }
            return addressObject?.geoLocation?.localitySelectionLevel
        }

        @Suppress("UNCHECKED_CAST")
        fun loadIpFromFirebase() {
            // Initialize Firestore
            val db = FirebaseFirestore.getInstance()
            // Reference to the Firestore collection and document
            val collectionId = "ShuruDNS"
            val documentId = "prod"
            // Get a reference to the document
            val docRef = db.collection(collectionId).document(documentId)
            // The get() is asynchronous, so this try/catch only covers exceptions thrown while
            // issuing the request. Errors in the listeners are handled by the listeners
            // themselves.
            try {
                // Read data from the document
                docRef.get()
                    .addOnSuccessListener { documentSnapshot -> handleIpSnapshot(documentSnapshot) }
                    .addOnFailureListener { e ->
                        CommonUtils.logDebug(
                            "DocumentSnapshot, error",
                            e.message.toString()
                        )
                        e.reportException()
                    }
            } catch (e: Exception) {
                e.reportException()
            }
        }

        /** Success listener of loadIpFromFirebase: keeps the document's listOfIp as loadBalancerIps. */
        fun handleIpSnapshot(documentSnapshot: DocumentSnapshot) {
            val listOfIps = documentSnapshot["listOfIp"]
            CommonUtils.logDebug(
                "DocumentSnapshot data:",
                listOfIps.toString()
            )

            // If the document has no listOfIp field, the previous loadBalancerIps is left as it
            // was.
            if (listOfIps != null) {
                // The field is expected to be a list of strings. Each element is copied into a new
                // ArrayList<String>, so the stored value does not hold the snapshot's list.
                val listOfIps2: ArrayList<*> = listOfIps as ArrayList<*>
                val list = ArrayList<String>()
                for (item in listOfIps2) list.add(item as String)
                val loadBalancerIP = LoadBalancerIP(list)

                loadBalancerIps = loadBalancerIP
            }
        }

        var loadBalancerIps: LoadBalancerIP? = null

        private var isLocPopupShowInThisSession = false
        /**
         * Test-and-set. The first call in a process returns false and marks the popup as shown;
         * every later call returns true.
         */
        fun isPopupShown(): Boolean {
            val isPopupShow = isLocPopupShowInThisSession;
            isLocPopupShowInThisSession = true
            return isPopupShow
        }

        private var canShowPopup = true

        /**
         * Besides clearing the flag, tells HomeActivity when it is the current activity context;
         * other activities get no callback.
         */
        fun markPopupIsClosed() {
            canShowPopup = true
            if(ApplicationContext.activityContext is HomeActivity) {
                (ApplicationContext.activityContext as HomeActivity).onPopupClosed()
            }
        }

        fun markPopupIsOpen() {
            canShowPopup = false
        }

        fun anyPopupIsNotOpened() = canShowPopup

        val showScrollTip = MutableLiveData(false)

        val scrollToNext = MutableLiveData(false)
        private var canShowScrollTip: Boolean? = null
        /**
         * Read once when the companion initializes. A later language change is seen by
         * getComplainStampImageLanguage only if this var is assigned.
         */
        var userLocale = UserPrefs.getLanguage(ApplicationContext.context)
        fun getRandomColor(): Int {
            val colors = arrayOf(
                Color.parseColor("#78C7FA"),
                Color.parseColor("#5FC1DD"),
                Color.parseColor("#EE8373"),
                Color.parseColor("#74C072"),
                Color.parseColor("#EF938F"),
                Color.parseColor("#702A3B"),
                Color.parseColor("#97A752"),
                Color.parseColor("#8592C5"),
                Color.parseColor("#8EC8AC"),
                Color.parseColor("#6896F8"),
                Color.parseColor("#6E74E9"),
                Color.parseColor("#876C8F"),
                Color.parseColor("#C09FCA"),
                Color.parseColor("#E6B54F"),
                Color.parseColor("#A78A76"),
                Color.parseColor("#BEA553"),
                Color.parseColor("#993972"),
                Color.parseColor("#2C3A41"),
                Color.parseColor("#682C78"),
                Color.parseColor("#8390A5"),
                Color.parseColor("#73686C")
            )

            // Random.nextInt(size) yields 0 to 20, so each of the 21 colours is equally likely.
            return colors[Random.nextInt(colors.size)]
        }

        val isPremium = MutableLiveData(false)

        val forceProfileRefresh = MutableLiveData(false)

        /**
         * A new Math.random() value is posted as a refresh signal; observers act on the emission,
         * not on the number.
         */
        val forceRefreshQuotes = MutableLiveData(0.0)

        val forcePinDetailsRefresh = MutableLiveData(false)

        val forceRefreshAfterPayment = MutableLiveData(false)

        /**
         * The user counts as premium when any content item has a plan in the quote category. When
         * the call is unsuccessful, neither isPremium nor the stored flag changes, but quotes are
         * still refreshed.
         */
        suspend fun refreshSubscriptions(callback: (() -> Unit)? = null) {
            try {
                // A non-2xx response skips the premium update entirely but still falls through to
                // the quote refresh below.
                val client = ApiClient.getService(ApiConfig)
                val response = client.fetchSubscription()

                if (response.isSuccessful) {

                    // A null body, null data or null content_list are all treated like an empty
                    // list, which marks the user as not premium.
                    val data = response.body()?.data?.content_list
                    if (!data.isNullOrEmpty()) {
                        val selectedObject = data.firstOrNull {
                            it.planResponse?.category == QuoteKind.quote
                        }

                        if (selectedObject != null) {
                            isPremium.postValue(true)
                            UserPrefs.setPremiumUser(true)
                            // Without expireAfter, the expiry is stored as the current time in
                            // milliseconds.
                            UserPrefs.setQuotePremiumExpiry(selectedObject.expireAfter?:System.currentTimeMillis())
                        } else {
                            isPremium.postValue(false)
                            UserPrefs.setPremiumUser(false)
                        }
                    } else {
                        isPremium.postValue(false)
                        UserPrefs.setPremiumUser(false)
                    }
                }

                forceRefreshQuotes.postValue(Math.random())
            } catch (e: Throwable) {
                e.reportException()
                // On an exception only the stored flag is cleared. The isPremium LiveData keeps
                // its last value.
                UserPrefs.setPremiumUser(false)
                forceRefreshQuotes.postValue(Math.random())

            } finally {
                // Runs on success, on an unsuccessful response and after an exception alike.
                callback?.invoke()
            }
        }

        // completion is not invoked here
        fun checkQuotePremiumExpiry(completion: (() -> Unit)? = null): Boolean {
            // The result comes only from UserPrefs and does not depend on any field cached here.
            return UserPrefs.isQuotesSubscribed()
        }

        /**
         * Keeps the post only when its id differs from lastVisitId and its author differs from the
         * stored user. This method does not update lastVisitId.
         */
        fun updateLastVisit(lastVisitPost: VerMediaPostWidgetViewConfig) {
            if (lastVisitId != lastVisitPost.mediaPostWidgetDataConfig.id) {
                val useId = lastVisitPost.mediaPostWidgetDataConfig.data?.userData?.userId
                val prefs: SharedPreferences = ApplicationContext.context.getSharedPreferences(
                    "USER_PREF", Context.MODE_PRIVATE)
                val userStr = prefs.getString("user_object", "")
                // With no stored user object, currentUser is null. A post with a non-null author
                // id is then kept, and one with a null author id is not, because null equals null.
                val currentUser = if (userStr.isNullOrEmpty()) null
                    else GsonHelper.fromJson(userStr, User::class.java)
                if (useId!= currentUser?.userId) {
                    this.lastVisitPost = lastVisitPost
                }
            }

        }

        var lastVisitId: String? = null
        var lastScreenId: String? = null
        var lastVisitPost: VerMediaPostWidgetViewConfig? = null
        var appOpenTime: Long = 0
        var lastFullScreenAdShownTime: Long = 0
        var joinLiveTime: Long = 0

        var isQuotesSubscribe: Boolean? = null
        var ipLocationData: IpLocationData? = null

        fun ipLocationData(): IpLocationData? = ipLocationData

        var isComplainPage = false
        /**
         * The companion init block starts this timer, so it is initialised before any other caller
         * runs. The isInitialized check in startTabsTiming exists for that first call.
         */
        private lateinit var timerForTabs: Timer

        private val _complainAdded = MutableLiveData<WidgetDataConfig?>(null)
        val complainAdded: LiveData<WidgetDataConfig?> = _complainAdded
        fun addComplain(widgetDataConfig: WidgetDataConfig) {
            _complainAdded.postValue(widgetDataConfig)
        }

        private val _complainPageClosed = MutableLiveData("")
        val complainPageClosed: LiveData<String> = _complainPageClosed
        fun closeComplainPage() {
            // A timestamp string is posted so that each close produces a value different from the
            // initial empty string and from earlier closes.
            _complainPageClosed.postValue(System.currentTimeMillis().toString())
        }

        var currentOpenedPin: ProfilePinModel? = null

        private var canShowFullScreenGuide: Boolean? = null

        /**
         * Same lazy cache pattern as canShowScrollTip, using the full_screen_guide key with a
         * default of true. fullScreenGuideShown only flips the cache.
         */
        fun canShowFullScreenGuide(): Boolean {
            if (canShowFullScreenGuide != null)
                return canShowFullScreenGuide as Boolean

            canShowFullScreenGuide = ApplicationContext.context.getSharedPreferences(
                "USER_PREF",
                Context.MODE_PRIVATE
            )
                .getBoolean("full_screen_guide", true)
            return canShowFullScreenGuide as Boolean
        }

        fun fullScreenGuideShown() {
            canShowFullScreenGuide = false
        }

        fun getComplainStampImageLanguage(): String {
            // Matches the language code held in userLocale. Two codes share one image, and any
            // unlisted code gets the default image.
            return when (userLocale) {
                "as" -> "https://media.cdn.example/input/1742973386689_428575.png"
                "bn" -> "https://media.cdn.example/input/1742973422872_766670.png"
                "gu" -> "https://media.cdn.example/input/1742973284222_305988.png"
                "hi" -> "https://media.cdn.example/input/1742973316057_108222.png"
                "kn" -> "https://media.cdn.example/input/1742973502888_748880.png"
                "ml" -> "https://media.cdn.example/input/1742973340557_770723.png"
                "mr" -> "https://media.cdn.example/input/1742973316057_108222.png"
                "ta" -> "https://media.cdn.example/input/1742905477517_371461.png"
                "te" -> "https://media.cdn.example/input/1742973244825_426690.png"
                else -> "https://media.cdn.example/input/1742973902566_915910.png"
            }
        }


        private var lastTimeOpenAddShown = 0L
        val showHomeAnimation = MutableLiveData(false)


        val isPostFragmentOpen = MutableLiveData(false)

        private val isRemoteConfigFetched = MutableLiveData(false)

        /**
         * Hands out the mutable instance itself, so any holder can both observe and set it.
         */
        fun remoteConfigLiveData() = isRemoteConfigFetched

        @JvmField
        val PLAY_VIDEO = "play_video"

        fun updatePostUploadingStatus(status : StoryData){
            _postUploadingStatus.postValue(status)
        }
        /**
         * Starts as Idle(null), so observers get an idle state before any upload reports.
         */
        private val _postUploadingStatus = MutableLiveData<StoryData>(StoryData.Idle(null))
        val postUploadingStatus: LiveData<StoryData> = _postUploadingStatus

        private val _myGroups = MutableLiveData<List<WidgetDataConfig>>()
        val myGroups: LiveData<List<WidgetDataConfig>> = _myGroups

        /** Reloads the user's groups (CommunityApi.getMyGroups) into myGroups; a failed call keeps the last list. */
        fun loadMyGroups() {
            // GlobalScope is not tied to any lifecycle, so the request keeps running after the
            // caller goes away. postValue is required because the result arrives on an IO thread.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // CommunityApi is resolved from Koin at call time, not held in a field.
                    val api = KoinJavaComponent.get<CommunityApi>(CommunityApi::class.java)
                    // A null feedPageResponse or widgetData posts an empty list rather than null.
                    _myGroups.postValue(api.getMyGroups().feedPageResponse?.widgetData.orEmpty())
                } catch (e: Exception) {
                    e.reportException()
                }
            }
        }


        /**
         * Order matters: getBottomItemList swaps entries by index 1 and 3, which are the viral and
         * people tabs here.
         */
        private val bottomListItems: List<BottomNavItem> = listOf(
                BottomNavItem(R.id.navigation_list, R.string.near_me, R.drawable.ic_home_24px, R.drawable.ic_home_selected_24px),
            BottomNavItem(R.id.navigation_viral, R.string.viral_tab, R.drawable.ic_viral_24px,
                R.drawable.ic_viral_selected_24px),
            BottomNavItem(R.id.navigation_create, R.string.speak, R.drawable.ic_add_square_selected_24, R.drawable.ic_add_square_selected_24),
            BottomNavItem(R.id.peopleTabFragment, R.string.people, R.drawable.promote_tab_icon,R.drawable.promote_tab_icon),
            BottomNavItem(R.id.navigation_profile, R.string.tab_profile, R.drawable.dummy_profile, R.drawable.dummy_profile_selected),
        )
        /**
         * Keyed by destination id. Built from the unswapped list, but since it is keyed by id the
         * swap does not affect lookups.
         */
        private val bottomNavListMap = bottomListItems.associateBy { it.id }

        fun getBottomItemList(): List<BottomNavItem> {
            // Swaps on a copy so the base list stays in its declared order. For example, [list,
            // viral, create, people, profile] becomes [list, people, create, viral, profile].
            return if (FirebaseRemoteConfigUtil.isSwapViralPublicTab()) {
                val clone = bottomListItems.toMutableList()
                val item1 = clone[1]
                clone[1] = clone[3]
                clone[3] = item1
                clone
            } else bottomListItems
        }

        fun getBottomNavElementsMap(): Map<Int, BottomNavItem> = bottomNavListMap

        private val _updateTabsChange = MutableLiveData<Pair<String?, String?>>()
        val updateTabsChange: LiveData<Pair<String?, String?>> = _updateTabsChange

        fun updateTabChange(pair: Pair<String?, String?>) {
            _updateTabsChange.postValue(pair)
        }
        private val _isKeyboardOpen = MutableLiveData<Boolean>()

        val isKeyboardOpen: LiveData<Boolean>
            get() = _isKeyboardOpen

        fun setKeyboardOpen(isOpen:Boolean) {
            _isKeyboardOpen.postValue(isOpen)
        }

        ///// Bottom Tabs Sheet
        var currentTabState = PanelState.IDLE
            set(state) {
                if (state==PanelState.EXPANDING) {
                    //reset timer on any motion
                   startTabsTiming()
                }
                else{
                    stopTabsTiming()
                }
                field = state
            }

        private val _showTabs: MutableLiveData<Boolean> = MutableLiveData(true)
        val showTabs  : LiveData<Boolean> = _showTabs
        /**
         * Example: showTabs(true) sets EXPANDING, which arms the 5 s timer. When it fires, the
         * timer thread calls showTabs(false), which sets COLLAPSING, cancels that timer and posts
         * false.
         */
        fun showTabs(isShow: Boolean) {

            if(isShow) currentTabState = PanelState.EXPANDING
            else currentTabState = PanelState.COLLAPSING


            // postValue is used because this is called from the tab Timer thread as well as from
            // the UI.
            _showTabs.postValue(isShow)
        }

        fun toggleTabs() {
            // Reads the last value already delivered, so a postValue still pending is not seen.
            // The initial value true means the block always runs.
            showTabs.value?.let { showState ->


                if(currentTabState == PanelState.COLLAPSING)
                    // In IDLE state neither branch matches, so the timer is left untouched while
                    // visibility is still flipped.
                    currentTabState = PanelState.EXPANDING
                else if(currentTabState == PanelState.EXPANDING)
                    currentTabState = PanelState.COLLAPSING

                _showTabs.postValue(!showState)
            }

        }

        /**
         * Each call cancels the previous Timer and creates a new one, because a cancelled Timer
         * cannot be rescheduled. The task runs on that Timer's background thread.
         */
        fun startTabsTiming(delay: Long = 5000L) {
            if (::timerForTabs.isInitialized) timerForTabs.cancel()
            timerForTabs = Timer()
            timerForTabs.schedule(object : TimerTask() {
                override fun run() {

                    showTabs(false)
                }
            }, delay)
        }

        /**
         * The Timer is unusable after this; the next startTabsTiming creates a fresh one.
         */
        fun stopTabsTiming() {
            timerForTabs.cancel()
            timerForTabs.purge()
        }

        /**
         * Restarts the countdown from the full 5 s default.
         */
        fun resetTabsTiming() {
            stopTabsTiming()
            startTabsTiming()
        }
        ///// Bottom Tabs Sheet ...end

        private val _postMediaIsDownloading: MutableStateFlow<Boolean> = MutableStateFlow(false)
        /**
         * A read-only view for collectors, so only setPostMediaIsDownloading can change the value.
         */
        val postMediaIsDownloading: StateFlow<Boolean> = _postMediaIsDownloading.asStateFlow()

        fun setPostMediaIsDownloading(isDownloading: Boolean) {
            // StateFlow value writes are thread-safe, and setting the same value again does not
            // re-emit to collectors.
            _postMediaIsDownloading.value = isDownloading
        }

        var downloadProgressListener: DownloadProgressListener? = null

        /**
         * Read once from the user preferences (data_saver_on, default false) at companion init.
         * Later changes take effect only if this var is assigned.
         */
        var isDataSaverOn: Boolean = UserPrefs.getUserPrefs(ApplicationContext.context).getBoolean("data_saver_on", false)

        var showDummyBar = false
        fun showDummyBar(show: Boolean) {
            showDummyBar = show
        }
        var showBottomDummyBar = false
        fun showBottomDummyBar(show: Boolean) {
            showBottomDummyBar = show
        }
    }

}
