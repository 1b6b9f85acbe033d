package app.share

import app.share.CommonUtils
import android.os.Bundle
import app.helpers.validateArgs
import app.helpers.reportException
import app.lantevia.SaveLogCoroutine
import com.android.zero.analytics.ShuruTracker
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

/**
 * Fans each event out to Firebase Analytics, the Facebook app-events logger, in-app messaging, debug output and
 * the secure log, in that order.
 */
class AnalyticsTracker(val firebaseAnalytics: FirebaseAnalytics, val facebookLogger: AppEventsLogger) {

    val context = ApplicationContext.context

    /**
     * Every value goes in as a string; if copying throws, the exception is reported and the partly
     * filled bundle is still returned.
     */
    fun toBundle(hashMap : HashMap<String,String>) : Bundle{
        val bundle = Bundle()
        try {
            for ((key, value) in hashMap) {
                bundle.putString(key, value)
            }
        } catch (e: Exception) {
            e.reportException()
        }
        return bundle
    }

    /**
     * Writes guest_id and user_id into the caller's map, overwriting any keys of the same name;
     * the default map is created fresh on each call.
     */
    fun logEvent(eventName: String, hashMap: HashMap<String, String> = HashMap(), isTrackerNeeded: Boolean = false) {
        //adding guestId and uid to params
        val guestId = UserPrefs.getGuestId(context)
        guestId?.let { hashMap["guest_id"] = it }
        val uid = UserPrefs.getUid(context)
        uid?.let { hashMap["user_id"] = it }

        // Example: "Post Shared" becomes "post_shared"; lowercasing does not depend on the device locale.
        val firebaseEventName = eventName.lowercase(Locale.ROOT).replace(" ", "_")
        firebaseAnalytics.logEvent(firebaseEventName, toBundle(hashMap))
        // Sent only when the caller asks and remote config allows it; this path gets the raw event
        // name, not the normalised one.
        if(isTrackerNeeded && FirebaseRemoteConfigUtil.isSnowPlowTrackingEnabled) {
            ShuruTracker.track(eventName, hashMap)
        }
        // Builds a second bundle so this logger does not share the one given to Firebase
        // Analytics.
        facebookLogger.logEvent(firebaseEventName, toBundle(hashMap))
        FirebaseApp.getInstance().get(FirebaseInAppMessaging::class.java).triggerEvent(eventName)
        validateArgs(context, "------EVENT START--------")
        validateArgs(context, "=========================")
        validateArgs(context, "Event Name - " + eventName + " , " + hashMap)
        for ((key, value) in hashMap) {
            validateArgs(context, "$key = $value")
        }
        validateArgs(context, "=========================")
        validateArgs(context, "------EVENT END--------\n\n")
        //fetching event data for secure logs
        val message = "$eventName $hashMap"
        CommonUtils.logDebug("LanteVia", message)
        val date = Date()
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The timestamp is pinned to Asia/Kolkata whatever the device zone is.
        formatter.timeZone = TimeZone.getTimeZone("Asia/Kolkata")
        val dateString = formatter.format(date)
        // Date is formatted before launching, so the entry records event time rather than write
        // time.
        GlobalScope.launch(Dispatchers.IO) {
            SaveLogCoroutine(
                ApplicationContext.context, "$dateString:--- $message"
            )()
        }
    }

    /**
     * With a null action, only the guest and user ids are sent as params.
     */
    fun logEventWithAction(eventName: String, action: String?=null, isTrackerNeeded: Boolean = false){
        val hashMap = HashMap<String,String>()
        action?.let {
            hashMap["action"] = it
        }
        logEvent(eventName, hashMap, isTrackerNeeded)
    }

    /** The form callers use for an event with an action: the same as logEventWithAction. */
    fun logEvent(eventName: String, action: String?, isTrackerNeeded: Boolean = false) =
        logEventWithAction(eventName, action, isTrackerNeeded)

    /** The form callers use for an event with a description: the description goes as the action. */
    fun trackAction(eventType: String, eventDesc: String?) = logEventWithAction(eventType, eventDesc)

    /** As trackAction; markAsImpression also sends the event to the app's own tracker. */
    fun trackEvent(eventType: String, eventDesc: String? = null, markAsImpression: Boolean = false) =
        logEventWithAction(eventType, eventDesc, markAsImpression)

    /** A reaction on a post, with the feed the post came from sent as "source". */
    fun trackPostEvent(eventName: String, postSource: String?) = logEventWithSource(eventName, postSource)

    /** Same as logEventWithAction, with the screen or flow that raised the event sent as "source". */
    fun logEventWithSource(eventName: String, source: String?, isTrackerNeeded: Boolean = false) {
        val hashMap = HashMap<String, String>()
        source?.let {
            hashMap["source"] = it
        }
        logEvent(eventName, hashMap, isTrackerNeeded)
    }
}
