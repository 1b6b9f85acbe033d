/*
 * Reads and writes app and user state in two private SharedPreferences files. USER_PREF holds
 * login-tied data: the login flag, auth token, user JSON, member id and popup history.
 * PERSIST_PREF holds device-level data: guest id and token, language, location and launch count.
 * Getters that depend on the session check PREF_IS_USER_LOGIN and return either the logged-in
 * value or the guest value. Objects are stored as JSON through GsonHelper and parsed again on each
 * read. Some values are also kept in memory, in guestId, isMultipleUser or CommonViewModel fields,
 * and setters update those alongside the stored keys. The ad checks combine remote adsConfig,
 * launch_count and the time since the last full-screen ad.
 */
package app.share

import android.content.Context
import android.content.SharedPreferences
import app.vaccination.states.GsonHelper
import com.android.zero.common.ApplicationContext
import com.android.zero.common.notification.data.NotificationPermissionState
import com.android.zero.common.notification.data.StickyNotiPayloadData
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.dtos.popup.TrackHistory
import com.android.zero.feed.data.models.CategoryFiltersData
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.models.BusinessStripStates
import com.android.zero.viewmodels.CommonViewModel
import com.google.android.libraries.maps.model.LatLng
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import java.lang.reflect.Type
import java.util.UUID
import kotlin.random.Random

object UserPrefs {
    /**
     * In-memory copy of the GUEST_ID key: getGuestId fills it lazily, getOrCreateGuestId
     * overwrites it, and once it is non-null, prefs are not read again.
     */
    @JvmField
    var guestId: String? = null

    /** Cached "is_multiple_user" flag; null until read from or written to USER_PREF. */
    var isMultipleUser: Boolean? = null

    fun getUserPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
    }

    fun getPersistPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
    }

    // ==================== GETTERS ====================



    fun getGuestUid(context: Context): String? {
        // Reads GUEST_UID_KEY, a different key from the GUEST_ID that getGuestId uses; null when
        // it was never stored.
        return getPersistPrefs(context).getString("GUEST_UID_KEY", null)
    }

    fun isLoggedIn(context: Context): Boolean {
        return getUserPrefs(context).getBoolean("PREF_IS_USER_LOGIN", false)
    }

    fun getUid(context: Context): String? {
        // A logged-in user gets the UID_KEY written by saveUser; otherwise the guest uid from
        // PERSIST_PREF is returned.
        return if (isLoggedIn(context)) getUserPrefs(context).getString(
            "UID_KEY",
            null
        ) else getGuestUid(context)
    }

    fun getUserName(context: Context): String {
        // The "" default means a missing key yields an empty string, not null.
        return getUserPrefs(context).getString("USER_NAME", "")!!
    }


    fun getUserImageUrl(context: Context): String {
        // Taken from the parsed user_object JSON, not the USER_IMAGE key; empty when there is no
        // stored user or no image.
        return getUser()?.imageUrl ?: ""
    }

    fun getLatLng(context:Context): LatLng? {

        val sharedPreferences = getPersistPrefs(context)
        val latitude = sharedPreferences.getString("LATITUDE_KEY", "")
        val longitude = sharedPreferences.getString("LONGITUDE_KEY", "")
        val geoConfig: GeocoderDataSet? = getAddressData()
        val geoLatLng: com.google.android.libraries.maps.model.LatLng? = geoConfig?.latLong
        // Geocoded address data wins over the raw coordinates. Without ADDRESS_DATA, stored
        // LATITUDE_KEY "12.5" and LONGITUDE_KEY "77.1" give LatLng(12.5, 77.1); these strings come
        // from Double.toString in saveLocation.
        if (geoLatLng != null) {
            return geoLatLng
        } else if (!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()) {
            return LatLng(latitude.toDouble(), longitude.toDouble())
        }
        return null
    }

    fun getAuthToken(context: Context): String? {
        // Logged-in sessions use AUTH_TOKEN from setAuthToken; otherwise GUEST_AUTH_TOKEN from
        // PERSIST_PREF is returned, so clearing the login flag falls back to the guest token.
        return if (isLoggedIn(context)) getUserPrefs(context).getString("AUTH_TOKEN", null) else getPersistPrefs(
            context
        ).getString("GUEST_AUTH_TOKEN", null)
    }

    fun getFirebaseToken(context: Context): String? {
        return getUserPrefs(context).getString("FIREBASE_TOKEN_V2", null)
    }

    fun getGuestId(context: Context): String? {
        if (guestId == null) {
            guestId = getPersistPrefs(context).getString("GUEST_ID", null)
        }

        return guestId
    }

    // Returns the stored guest id, creating and persisting a new one when none exists
    fun getOrCreateGuestId(context: Context): String {
        // Rewrites GUEST_ID with commit on every call, even when the id already existed, so the
        // value is on disk before returning.
        val id = getGuestId(context) ?: UUID.randomUUID().toString()
        guestId = id
        getPersistPrefs(context).edit().putString("GUEST_ID", id).commit()
        return id
    }

    fun getLanguage(
        context: Context,
        defaultLocale: String = LanguageResolver.resolveLanguage()
    ): String {
        // The default locale is resolved on each call and returned only when setLanguage has never
        // stored a language.
        return getPersistPrefs(context).getString(
            "SELECTED_LANGUAGE_KEY",
            defaultLocale
        )!!
    }

    fun isQuotesSubscribed(): Boolean {
        // Guests always get false and leave the cache untouched. For logged-in users, the result
        // is cached in CommonViewModel.isQuotesSubscribe and computed from the stored user only
        // while that cache is null.
        if (!isLoggedIn(ApplicationContext.context)) return false
        if (CommonViewModel.isQuotesSubscribe == null) {
            val user = getUser()
            CommonViewModel.isQuotesSubscribe = user?.membership?.quote == true
        }
        return CommonViewModel.isQuotesSubscribe ?: false
    }

    fun isNamedUpdated(): Boolean {
        return getUserPrefs(ApplicationContext.context).getBoolean("IS_NAME_UPDATED", false)
    }

    fun getCategoryFilters(): CategoryFiltersData? {
        val categoryData = getPersistPrefs(ApplicationContext.context).getString("user_tabs","")
        if (!categoryData.isNullOrEmpty()) {
            return GsonHelper.fromJson(categoryData, CategoryFiltersData::class.java)
        }
        return null
    }

    /***********NOTIFICATION PERMISSION**********************/
    fun hasNotificationPermission(currentState: NotificationPermissionState): Boolean {
        val storedState = getPersistPrefs(ApplicationContext.context).getInt("noti_permission_state", -1)
        // An unsaved state reads as -1. The result is true only when the saved state equals
        // currentState and is not NONE, so a saved NONE never counts, even when NONE is passed in.
        return storedState != NotificationPermissionState.NONE.state && storedState == currentState.state
    }


    /* ============ NOTIFICATION STICKY STATE ============ */

    fun getStickyNotiPayload(context: Context): StickyNotiPayloadData? {
        val jsonData = getPersistPrefs(context).getString("sticky_noti_payload", "")
        if (jsonData.isNullOrEmpty()) return null
        return GsonHelper.fromJson(jsonData, StickyNotiPayloadData::class.java)
    }


    /* ============ NOTIFICATION STICKY STATE ============ */

    fun getCurrentStreak(): Int {
        return getUserPrefs(ApplicationContext.context).getInt("current_streak", 0)
    }

    fun getLastDisplayPostPosition(context: Context): Int {
        // -1 means no position has been recorded.
        return getPersistPrefs(context).getInt("LAST_DISPLAY_POST_POS", -1)
    }

    fun getSubLocality(context: Context): String {
        val address = getAddressData()
        // The geocoded displayLocation takes precedence; SUB_LOCALITY_KEY from saveLocation is
        // used when that is null or empty.
        if (address?.displayLocation.isNullOrEmpty()) {
            return getPersistPrefs(context).getString("SUB_LOCALITY_KEY", "")!!
        } else {
            return address?.displayLocation!!
        }
    }

    fun getPopupHistory(): List<TrackHistory>? {
        val historyData = getUserPrefs(ApplicationContext.context).getString("popup_history","")
        if (!historyData.isNullOrEmpty()) {
            return try {
                // A parameterized List<TrackHistory> type makes Gson build TrackHistory elements.
                // Any parse failure returns null, which updatePopupHistory treats as an empty
                // history.
                val listType: Type = TypeToken.getParameterized(List::class.java, TrackHistory::class.java).type
                GsonHelper.gson.fromJson(StringReader(historyData), listType)
            } catch (e: Throwable) {
                null
            }
        }
        return null
    }

    fun getBusinessStripStates(): BusinessStripStates? {
        val statesString = getUserPrefs(ApplicationContext.context).getString("business_strip_states","")
        if (statesString.isNullOrEmpty()) return null

        return GsonHelper.fromJson(statesString, BusinessStripStates::class.java)
    }


    fun getUser(): User? {
        // Parsed from JSON on every call; nothing here caches the user object.
        val user = getUserPrefs(ApplicationContext.context).getString("user_object", "")
        if (user.isNullOrEmpty()) return null

        return GsonHelper.fromJson(user, User::class.java)
    }

    fun getAddressData(): GeocoderDataSet? {
        val address = getPersistPrefs(ApplicationContext.context).getString("ADDRESS_DATA", "")
        if (address.isNullOrEmpty()) return null

        return GsonHelper.fromJson(address, GeocoderDataSet::class.java)
    }

    fun isMediaProcessEnabled(): Boolean {
        return getPersistPrefs(ApplicationContext.context).getBoolean("media_process_switch", false)
    }

    fun getLaunchCount() : Int{
        return getPersistPrefs(ApplicationContext.context).getInt("launch_count", 0)
    }

    // Returns the stored member id; when missing, builds one from state, district,
    // sub-district and a random number, and stores it
    fun generateMemberId(): String {
        // An existing member_id is kept. Otherwise, for state "Tamil Nadu", district "Chennai", no
        // sub-district and random 4821, the id becomes "TAM-CHE-NA-4821". The random part comes
        // from 0..999998 and is not zero-padded.
        var memberId = getUserPrefs(ApplicationContext.context).getString("member_id", "")
        if (memberId.isNullOrEmpty()) {
            val address = getAddressData()
            val district = address?.geoLocation?.district?.name
            val state = address?.geoLocation?.state?.name
            val subDistrict = address?.geoLocation?.subDistrict?.name
            memberId = listOf(
                toIdSegment(state),
                toIdSegment(district),
                toIdSegment(subDistrict),
                Random.nextInt(0, 999999).toString()
            ).joinToString("-")
        }
        // Written with apply on every call, including when the id already existed.
        getUserPrefs(ApplicationContext.context).edit().putString("member_id", memberId).apply()
        return memberId
    }

    /** A place name's part of the member id: its first three letters in capitals, "NA" when unknown. */
    private fun toIdSegment(name: String?): String {
        // Non-letters are dropped first, so "Tamil Nadu" becomes "TamilNadu" and yields "TAM"; a
        // name with no letters gives "NA".
        val letters = name?.filter { it.isLetter() }.orEmpty()
        return if (letters.isEmpty()) "NA" else letters.take(3).uppercase()
    }

    fun getRandomName(): String {
        var randomName = getUserPrefs(ApplicationContext.context).getString("random_name", "")
        if (randomName.isNullOrEmpty()) {
            // Gives "user" followed by six digits in 100000..999998, which is then persisted so
            // later calls return the same name.
            randomName = "user" + Random.nextInt(100000, 999999)
        }
        getUserPrefs(ApplicationContext.context).edit().putString("random_name", randomName).apply()
        return randomName
    }


    fun shouldShowAppOpenAd() : Boolean{
        val adsConfig = FirebaseRemoteConfigUtil.adsConfig
        val hasAdsConfig = adsConfig != null
        // The && short-circuits, so minLaunch is read only when adsConfig exists. The cooldown
        // check below runs either way.
        val hasMinLaunch = hasAdsConfig && getLaunchCount() >= adsConfig?.appOpenAd?.minLaunch!!
        val canShowFullScreen = canShowFullScreenAd()
        return hasAdsConfig && hasMinLaunch && canShowFullScreen
    }

    fun shouldShowTabSwitchAd(actionCount : Int) : Boolean{
        val adsConfig = FirebaseRemoteConfigUtil.adsConfig
        val tabSwitchAdsConfig = adsConfig?.tabSwitch

        // Only an explicit enabled=false turns this ad off. A missing tabSwitch config falls back
        // to defaults of 2 for every threshold.
        if (tabSwitchAdsConfig != null && !tabSwitchAdsConfig.enabled) return false

        val minLaunch = tabSwitchAdsConfig?.minLaunch ?: 2
        if (getLaunchCount() < minLaunch) return false

        val minActionCount = tabSwitchAdsConfig?.minActionCount ?: 2
        val canShowFullScreen = canShowFullScreenAd()
        // There are two routes to true: more actions than minActionCount with the cooldown passed,
        // or more actions than thresholdActionCount with no cooldown check. With the defaults, 3
        // actions pass and 2 do not, whatever the cooldown.
        if (actionCount > minActionCount && canShowFullScreen) return true

        val thresholdCount = tabSwitchAdsConfig?.thresholdActionCount ?: 2
        if (actionCount > thresholdCount) return true
        return false
    }

    /**
     * The back-press interstitial: allowed from the tabSwitch minLaunch-th launch (2 when the
     * config is missing) once the full-screen cooldown has passed.
     */
    fun canShowAdsByTimeAndLaunch(): Boolean {
        val minLaunch = FirebaseRemoteConfigUtil.adsConfig?.tabSwitch?.minLaunch ?: 2
        return getLaunchCount() >= minLaunch && canShowFullScreenAd()
    }

    fun canShowFullScreenAd(): Boolean {
        val currentTime = System.currentTimeMillis()
        // 0 when no full-screen ad time is recorded, so the first check passes.
        val lastAdShownTime = getUserPrefs(ApplicationContext.context).getLong("full_screen_ad_shown_time", 0)
        val minTimeBetweenFullScreenAds = FirebaseRemoteConfigUtil.adsConfig?.minTimeBwFullScreenAd ?: 1 // mins
        // The config value is in minutes and defaults to 1. With 5, more than 300000 ms must have
        // passed; exactly 300000 is still blocked.
        if (currentTime - lastAdShownTime > 60_000L * minTimeBetweenFullScreenAds) return true

        return false
    }




    // ==================== SETTERS ====================

    fun updatePopupHistory(id : String, isClicked : Boolean){
        val history = getPopupHistory()
        val mHistory = history?.toMutableList() ?: mutableListOf()

        val foundIndex = mHistory.indexOfFirst {
            it.id == id
        }

        // Only ids already in the history are counted; an unknown id changes nothing and saves
        // nothing.
        if (foundIndex != -1){
            if (isClicked){
                val trackingHistory = mHistory[foundIndex]
                // The TrackHistory element is mutated in place, and the whole list is then
                // re-serialized to popup_history.
                trackingHistory.clickCount += 1
                mHistory[foundIndex] = trackingHistory
                savePopupHistory(mHistory)
            }
            else{
                val trackingHistory = mHistory[foundIndex]
                trackingHistory.crossCount += 1
                mHistory[foundIndex] = trackingHistory
                savePopupHistory(mHistory)
            }
        }
    }

    fun saveUser(context: Context, userData: User) {
        // UID_KEY is committed synchronously on its own, before the remaining fields are applied
        // asynchronously below.
        getUserPrefs(context).edit().putString("UID_KEY", userData.userId).commit()

        // initializing membership status in local data
        CommonViewModel.isQuotesSubscribe = userData.membership?.quote

        val userStr = GsonHelper.toJson(userData)
        getUserPrefs(context).edit()
            .putString("user_object", userStr)
            .putString("USER_NAME", userData.name)
            .putString("USER_DEEPLINK", userData.deeplink)
            .putBoolean(
                "PREF_IS_USER_LOGIN", userData.isAnon?.not() ?: isLoggedIn(context)
            )
            .putString("USER_IMAGE", userData.imageUrl)
            .putString("USER_EMAIL", userData.email)
            .putString("PHONE_NUMBER", userData.phoneNumber)
            .putString("BIO", userData.bio)
            .putBoolean("IS_BUSINESS_ACCOUNT", userData.isBusiness)
            .putInt("user_permission", userData.permissions)
            .putString("member_id", if (userData.memberId.isNullOrEmpty()) generateMemberId() else userData.memberId)
            .apply()
    }
    /***********NOTIFICATION PERMISSION**********************/
    fun saveNotificationPermissionState(currentState: NotificationPermissionState) {
        // Persisted as the enum's integer state, which hasNotificationPermission compares against.
        getPersistPrefs(ApplicationContext.context).edit()
            .putInt("noti_permission_state", currentState.state)
            .apply()
    }

    fun setRecordUxCam(shouldRecord: Boolean)  {
        getPersistPrefs(ApplicationContext.context).edit()
            .putBoolean("should_record_ux_cam", shouldRecord)
            .apply()
    }

    fun setUserSynced(isSynced: Boolean) {
        getUserPrefs(ApplicationContext.context).edit().putBoolean("user_synced", isSynced)
            .apply()
    }

    fun disableScrollTip() {
        // Updates the in-memory flag first, then commits the persisted one synchronously.
        CommonViewModel.canNotShowScrollTip()
        getUserPrefs(ApplicationContext.context).edit().putBoolean("can_show_scroll_tip", false)
            .commit()
    }

    fun setQuotePremiumExpiry(expiry: Long) {
        getUserPrefs(ApplicationContext.context).edit().putLong("quote_premium_expiry", expiry)
            .apply()
    }

    fun setPremiumUser(isPremium: Boolean) {
        // Turning premium off also stamps the expiry with the current time.
        if (!isPremium) setQuotePremiumExpiry(System.currentTimeMillis())
        getUserPrefs(ApplicationContext.context).edit().putBoolean("is_premium_user", isPremium)
            .apply()
    }

    fun saveLocation(
        context: Context,
        address: String?,
        subLocality: String?,
        latlong: LatLng?,
        placeId: String?
    ) {
        // A null argument removes its key, as SharedPreferences does for putString with null. A
        // null latlong therefore clears both coordinates, and getLatLng then returns only geocoded
        // data.
        getPersistPrefs(context).edit()
            .putString("ADDRESS_KEY", address)
            .putString("SUB_LOCALITY_KEY", subLocality)
            .putString("LATITUDE_KEY", latlong?.latitude?.toString())
            .putString("LONGITUDE_KEY", latlong?.longitude?.toString())
            .putString("PLACE_ID", placeId)
            .apply()
    }

    fun saveAddress(context: Context, address: GeocoderDataSet) {
        // The in-memory copy is updated before the JSON is persisted.
        CommonViewModel.addressObject = address
        val addressData = GsonHelper.toJson(address)
        // commit is synchronous, so the new ADDRESS_DATA is written before loadLocationObject is
        // called.
        getPersistPrefs(context).edit()
            .putString("ADDRESS_DATA", addressData)
            .commit()
        CurrentLocationStore.loadLocationObject()
    }

    fun savePopupHistory(history : List<TrackHistory>){
        val historyStr = GsonHelper.toJson(history)
        getUserPrefs(ApplicationContext.context).edit()
            .putString("popup_history", historyStr)
            .apply()
    }

    fun saveBusinessStripStates(businessStripStates: BusinessStripStates) {
        getUserPrefs(ApplicationContext.context).edit()
            .putString("business_strip_states", GsonHelper.toJson(businessStripStates))
            .apply()
    }


    fun setMultipleUser(context: Context, isMultiple : Boolean){
        // The in-memory cache is updated first, then the value is committed synchronously to
        // is_multiple_user.
        isMultipleUser = isMultiple
        getUserPrefs(context).edit().putBoolean("is_multiple_user", isMultiple).commit()
    }

    /** True once a language has been saved that differs from the one the device would get by default. */
    fun isLanguageChanged(context: Context): Boolean {
        return getLanguage(context) != LanguageResolver.resolveLanguage()
    }

    /** Records that the user got through onboarding to the home screen. */
    fun markOnboardingComplete() {
        getPersistPrefs(ApplicationContext.context).edit()
            .putBoolean("onboarding_complete", true)
            .apply()
    }

    /** First-run setup: creates the guest id and clears PREF_IS_FIRST_TIME, so it runs once. */
    fun initUser(context: Context) {
        getOrCreateGuestId(context)
        getPersistPrefs(context).edit().putBoolean("PREF_IS_FIRST_TIME", false).commit()
    }

    fun setLanguage(context: Context, lang: String) {
        // Committed before being mirrored into CommonViewModel.userLocale; getLanguage reads this
        // key.
        getPersistPrefs(context).edit().putString("SELECTED_LANGUAGE_KEY", lang).commit()
        CommonViewModel.userLocale = lang
    }

    fun setSyncStatus(context: Context, isSynced: Boolean) {
        getPersistPrefs(context).edit().putBoolean("sync_status", isSynced)
            .apply()
    }

    fun setAuthToken(context: Context, token: String) {
        // Sets only the logged-in token; the guest token in PERSIST_PREF stays untouched.
        getUserPrefs(context).edit().putString("AUTH_TOKEN", token).commit()
    }

    fun saveActivityPausedTime() {
        getUserPrefs(ApplicationContext.context).edit()
            .putLong("activity_paused_time", System.currentTimeMillis()).commit()
    }

    fun consumeScrollToNext(): Boolean {
        // A one-shot flag: a missing key reads as true and is immediately flipped to false, so
        // only the first call ever returns true.
        val canBeConsumed = getUserPrefs(ApplicationContext.context).getBoolean("scroll_to_next", true)
        if (canBeConsumed) {
            getUserPrefs(ApplicationContext.context).edit().putBoolean("scroll_to_next", false).apply()
        }

        return canBeConsumed
    }
}
