/*
 * A singleton that builds the shared tracker under its own lock: endpoint, per-queue limits and
 * paths, emitter, subject with user ids and device callback. After that it normalizes event names
 * and hands events to the tracker's task executor. Events tracked before the first build are
 * buffered in pendingEventList and replayed by the next initAndroidTrackerSync call. flushEvent,
 * setLocation and initAndroidTrackerAsync each initialize first, while track does so only once
 * initialized is already true. addToPendingEvents and initAndroidTrackerSync share the object's
 * monitor, so buffering and replay cannot interleave.
 */
package com.android.zero.analytics

import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import analytics.tracker.DevicePlatform
import analytics.tracker.Emitter
import analytics.tracker.ProductCardViewConfig
import analytics.tracker.StartTask
import analytics.tracker.Subject
import analytics.tracker.TaskExecutor
import analytics.tracker.TrackEventTask
import app.share.ApiConfig
import app.share.UserPrefs
import animation.ScreenUtils
import calltype.CallType
import com.android.zero.BuildConfig
import com.android.zero.common.ApplicationContext
import events.CustomEvent
import events.Event
import emitter.EventGroup
import emitter.HttpMethod
import emitter.Protocol
import org.json.JSONException
import org.json.JSONObject
import events.EventConfig
import events.EventType
import app.share.Analytics
import log.LogLevel
import utils.TrackerLogger
import utils.SessionListener
import java.util.Locale

object ShuruTracker : AndroidAnalytics {

    /**
     * Set true at the end of the first build; addToPendingEvents reads it to choose between
     * buffering and sending.
     */
    @Volatile
    private var initialized = false
    /**
     * Read from the "te" config key, default true; when false, track drops events before they are
     * built or buffered.
     */
    private var recordEvent = true
    var TAG = "ShuruTracker"

    /**
     * Events tracked before initialization, in call order; null when nothing is buffered, and
     * reset to null after replay.
     */
    private var pendingEventList: MutableList<Event>? = null

    /**
     * Returns true when the event was buffered because the tracker is not yet initialized, and
     * false when the caller must send it itself.
     */
    @Synchronized
    private fun addToPendingEvents(event: Event): Boolean {
        if (initialized)
            return false
        if (pendingEventList == null)
            pendingEventList = ArrayList()
        pendingEventList!!.add(event)
        return true
    }

    /**
     * Copies the attributes into a new LinkedHashMap, so later changes to the caller's map do not
     * reach the event; queueId is an EventType's queueValue.
     */
    private fun buildEvent(eventName: String, attributes: Map<String, String>, queueId: String): Event {
        val attributeSet = LinkedHashMap<String, String>()
        attributeSet.putAll(attributes)
        val builder = CustomEvent.Builder()
        builder.attributes = attributeSet
        builder.eventName = eventName
        builder.queueId = queueId
        return CustomEvent(builder)
    }

    /**
     * Initializes with this tag and context if needed, then runs a StartTask on the emitter with
     * the same tag; if the tracker or its emitter is missing, nothing is flushed.
     */
    fun flushEvent(flushTag: String, context: Context) {
        Log.i(TAG, "flushEvent: Tag -> $flushTag")
        ScreenUtils.runOnPool {
            initAndroidTrackerSync(flushTag, context)
            val tracker: ProductCardViewConfig? = ProductCardViewConfig.getInstance()
            if (tracker != null) {
                val emitter: Emitter? = tracker.emitter
                if (emitter != null) {
                    val flushTask: Runnable = StartTask(emitter, flushTag)
                    TaskExecutor.execute2(flushTask)
                }
            }
        }
    }

    /**
     * The build runs only when ProductCardViewConfig.sharedInstance is null, so later calls go
     * straight to replaying pending events. The first caller sets identity: with a null context,
     * no gid, user_id or appname subject params are set, and the callback's getGuestId returns
     * null.
     */
    @Synchronized
    private fun initAndroidTrackerSync(flushTag: String, context: Context? = null) {
        if (ProductCardViewConfig.sharedInstance == null) {
            // The collector; when the app's API base URL is set (system property api.base.url, e.g. a
            // local backend) the events go there instead.
            var endPoint = if (System.getProperty("api.base.url") != null) ApiConfig.apiBaseUrl else "https://logs.analytics.example"
            val threshold = HashMap<EventType?, EventConfig>()
            // Strips one trailing slash before the path is appended, so "host/" becomes
            // "host/v1/logEvents/android" rather than "host//v1/logEvents/android".
            endPoint = if (!TextUtils.isEmpty(endPoint) && endPoint.endsWith("/"))
                endPoint.substring(0, endPoint.length - 1)
            else
                endPoint
            var emitterBatchRequestCount = 50000
            endPoint += "/v1/logEvents/android"

            // threshold Values
            val qaDefaultThreshold = 50
            val bflDefaultThreshold = 25
            val ictDefaultThreshold = 10
            val uttDefaultThreshold = 4

            var readTimeOut = 600
            var connectionTimeOut = 600
            var resetDB = false

            if (!TextUtils.isEmpty("UnKnownUtilityOfThisData")) {
                try {

                    // Config keys: "te" toggles recording and "de" clears stored events. "dn"
                    // overrides the base path for queue entries, and "tqaV2" holds per-queue "eth"
                    // limits and "uri" paths keyed by queue value. "bl", "bto" and "fto" set the
                    // request size and the read and connection timeouts.
                    val json = JSONObject()
                    recordEvent = json.optBoolean("te", true)
                    resetDB = json.optBoolean("de", false)
                    val domain = json.optString("dn", endPoint)
                    val tqaV2 = json.optJSONObject("tqaV2")
                    // A queue with an entry uses its own limit and path, falling back to its
                    // default limit and to the "dn" domain for missing keys.
                    if (tqaV2 != null) {
                        val qaJson = tqaV2.optJSONObject(EventType.q_0.queueValue)
                        if (qaJson != null) {
                            val thresholdQA = qaJson.optInt("eth", qaDefaultThreshold)
                            val endPointqa = qaJson.optString("uri", domain)
                            setEventDetails(thresholdQA, endPointqa, EventType.q_0.queueValue, threshold)
                        }

                        val bflJson = tqaV2.optJSONObject(EventType.q_1.queueValue)
                        if (bflJson != null) {
                            val thresholdbfl = bflJson.optInt("eth", bflDefaultThreshold)
                            val endPointbfl = bflJson.optString("uri", domain)
                            setEventDetails(thresholdbfl, endPointbfl, EventType.q_1.queueValue, threshold)
                        }

                        val ictJson = tqaV2.optJSONObject(EventType.q_2.queueValue)
                        if (ictJson != null) {
                            val thresholdict = ictJson.optInt("eth", ictDefaultThreshold)
                            val endPointict = ictJson.optString("uri", domain)
                            setEventDetails(thresholdict, endPointict, EventType.q_2.queueValue, threshold)
                        }

                        val uttJson = tqaV2.optJSONObject(EventType.q_3.queueValue)
                        if (uttJson != null) {
                            val thresholdutt = uttJson.optInt("eth", uttDefaultThreshold)
                            val endPointutt = uttJson.optString("uri", domain)
                            setEventDetails(thresholdutt, endPointutt, EventType.q_3.queueValue, threshold)
                        }
                    }
                    emitterBatchRequestCount = json.optInt("bl", emitterBatchRequestCount)
                    // A value of -1 restores the default, just as an absent key does.
                    if (emitterBatchRequestCount == -1)
                        emitterBatchRequestCount = 50000
                    readTimeOut = json.optInt("bto", readTimeOut)
                    if (readTimeOut == -1)
                        readTimeOut = 600
                    connectionTimeOut = json.optInt("fto", connectionTimeOut)
                    if (connectionTimeOut == -1)
                        connectionTimeOut = 600

                } catch (ex: JSONException) {
                    ex.printStackTrace()
                }
            }
            // Queues not configured above get their default limit and the base endPoint.
            if (threshold[EventType.q_0] == null) {
                setEventDetails(qaDefaultThreshold, endPoint!!, EventType.q_0.queueValue, threshold)
            }
            if (threshold[EventType.q_1] == null) {
                setEventDetails(bflDefaultThreshold, endPoint!!, EventType.q_1.queueValue, threshold)
            }
            if (threshold[EventType.q_2] == null) {
                setEventDetails(ictDefaultThreshold, endPoint!!, EventType.q_2.queueValue, threshold)
            }
            if (threshold[EventType.q_3] == null) {
                setEventDetails(uttDefaultThreshold, endPoint!!, EventType.q_3.queueValue, threshold)
            }

            // Configure Emitter using endpoint provided
            val emitterSettings = Emitter.Settings2(ApplicationContext.context)
            emitterSettings.callback = null
            emitterSettings.group = EventGroup.Single
            // The "bl" count becomes the emitter's request size limit in bytes.
            emitterSettings.maxRequestBytes = emitterBatchRequestCount.toLong()
            emitterSettings.eventConfigs = threshold
            val emitter = Emitter(emitterSettings)
            // With "de" set, events the emitter has already stored are removed before this tracker
            // starts.
            if (resetDB) {
                emitter.database.removeAllEvents()
            }

            val params = Subject.SubjectConfig()
            params.context = ApplicationContext.context
            val subject = Subject(params)

            // Guest id lookup: the in-memory UserPrefs value first, then GUEST_ID in PERSIST_PREF,
            // which is cached back into UserPrefs. This happens only when a context was passed.
            var gId: String? = null
            if (context != null) {
                gId = UserPrefs.guestId
                if (gId == null) {
                    gId = context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                        .getString("GUEST_ID", null)
                    UserPrefs.guestId = gId
                }
            }
            val userId: String? = if (context != null) {
                UserPrefs.getUid(context)
            } else null
            if (gId != null) {
                subject.params["gid"] = gId
            }
            if (userId != null) {
                subject.params["user_id"] = userId
            }
            if (context != null) {
                subject.params["appname"] = context.packageName
            }
            subject.params["app_ver"] = "336"
            val builder = ProductCardViewConfig.Builder(
                emitter,
                "sampleapp", ApplicationContext.context.packageName, ApplicationContext.context
            )
            builder.logLevel = LogLevel.NONE
            builder.base64Encoded = false
            builder.platform = DevicePlatform.Mobile
            builder.subject = subject
            // At least three threads: 2 cores gives 3, and 8 cores gives 8.
            builder.threadCount = Math.max(3, Runtime.getRuntime().availableProcessors())
            builder.sessionContext = true
            builder.lifecycleEvents = true
            builder.geoLocationContext = false
            builder.readTimeOut = readTimeOut
            builder.connectionTimeOut = connectionTimeOut
            // Session callbacks go to sessionTimeOutListener, which tracks session_info.
            builder.sessionListener = this.sessionTimeOutListener
            val config = ProductCardViewConfig(builder)
            ProductCardViewConfig.initialize(flushTag, ProductCardViewConfig.initialize(flushTag, config))
            // Device and identity callback for the Analytics module; the header methods return
            // null, and localiticsTrack routes into track on queue q_0.
            Analytics.callback = object : Analytics.Callback {
                override fun getPhoneInfo(): String {
                    // Joins manufacturer, brand, product, model, hardware, app version code and
                    // SDK level with " | ".
                    return String.format(
                        "%s | %s | %s | %s | %s | %s | %s]",
                        Build.MANUFACTURER, Build.BRAND, Build.PRODUCT, Build.MODEL,
                        Build.HARDWARE, BuildConfig.VERSION_CODE,
                        Build.VERSION.SDK_INT
                    )
                }

                override fun getAuthH(): String? {
                    return null;
                }

                override fun getGenH(dynamicString: String): String? {
                    return null
                }

                // Same lookup as the subject's gid, using the context captured from the
                // initializing call; returns null when that call had none.
                override fun getGuestId(): String? {
                    var gId: String? = null
                    if (context != null) {
                        gId = UserPrefs.guestId
                        if (gId == null) {
                            gId = context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                                .getString("GUEST_ID", null)
                            UserPrefs.guestId = gId
                        }
                    }
                    return gId
                }

                override fun getBandwidthInfo(): String? {
                    return null;
                }

                override fun localiticsTrack(eventName: String, paramMap: Map<String, String>) {
                    track(eventName, paramMap)
                }

            };
            val trackerEmitter: Emitter? = ProductCardViewConfig.getInstance()?.emitter
            // Protocol and method are set only while the emitter is not yet running.
            if (trackerEmitter != null && !trackerEmitter.running.get()) {
                trackerEmitter.protocol = Protocol.HTTP
                trackerEmitter.method = HttpMethod.POST
            }
            // Set at the end of the locked build; concurrent addToPendingEvents calls wait on the
            // same lock, so once they proceed they send directly.
            initialized = true;

        }
        // Replay runs on every call, not only after a build, so buffered events are sent by
        // whichever initialization call runs next.
        if (pendingEventList != null) {
            for (event in pendingEventList!!) {
                sendEventToTrack(event)
            }
            pendingEventList = null
        }
    }

    /**
     * Drops the event silently when there is no tracker instance or it is disabled; otherwise it
     * queues a TrackEventTask on TaskExecutor.
     */
    private fun sendEventToTrack(event: Event) {
        val tracker: ProductCardViewConfig? = ProductCardViewConfig.getInstance()
        if (tracker != null && tracker.enabled.get()) {
            val trackTask: Runnable = TrackEventTask(tracker, event)
            TaskExecutor.execute2(trackTask)
        }
    }

    @JvmOverloads
    fun buttonClick(buttonName: String, status: String? = null, msg: String? = null) {
        val tmp = HashMap<String, String>()
        if (status != null)
            tmp.put("status", status)
        if (msg != null)
            tmp.put("msg", msg)
        track(buttonName, tmp)
    }

    /**
     * Initializes without a context, so if this call runs first the subject has no guest id, user
     * id or appname.
     */
    fun initAndroidTrackerAsync(flushTag: String) {
        ScreenUtils.runOnPool { initAndroidTrackerSync(flushTag) }
    }

    /**
     * A null bundle becomes empty, each value is converted with toString, and null values become
     * empty strings; the event goes to queue q_0.
     */
    override fun logEvent(eventName: String, bundle: Bundle?) {
        val minBundle = getMinBundle(bundle)
        val attributes = androidx.collection.ArrayMap<String, String>()
        for (key in minBundle.keySet()) {
            val value = minBundle.get(key)?.toString() ?: ""
            attributes.put(key, value)
        }
        track(eventName, attributes)
    }

    /**
     * Acts only when both a tracker and a session executor exist; the executor is shut down and
     * its reference cleared.
     */
    fun pauseSessionChecking() {
        if (ProductCardViewConfig.getInstance() != null && ProductCardViewConfig.sessionExecutor != null) {
            TrackerLogger.debug("j", "Session checking has been paused.")
            ProductCardViewConfig.sessionExecutor!!.shutdown()
            ProductCardViewConfig.sessionExecutor = null
        }
    }

    /**
     * queueId must equal the name of an EventType constant because it is resolved with valueOf,
     * which throws otherwise; an existing entry for that type is replaced.
     */
    fun setEventDetails(threshold: Int, url: String, queueId: String, thresholdDetails: HashMap<EventType?, EventConfig>) {
        val config = EventConfig()
        config.limit = threshold
        config.path = url
        thresholdDetails.put(EventType.valueOf(queueId), config)
    }

    /**
     * Initializes the tracker if needed, then writes latitude and longitude as decimal strings
     * into the subject params; a null location leaves them unchanged.
     */
    fun setLocation(location: Location?) {
        ScreenUtils.runOnPool {
            val fcOneDefaultCallType: String = CallType.NullInstance.value
            initAndroidTrackerSync(fcOneDefaultCallType)
            val tracker: ProductCardViewConfig? = ProductCardViewConfig.getInstance()
            if (tracker != null) {
                val subject: Subject? = tracker.subject
                if (subject != null && location != null) {
                    subject.params["l_lat"] = location.latitude.toString()
                    subject.params["l_long"] = location.longitude.toString()
                }
            }
        }
    }

    /**
     * Sends to the default queue q_0.
     */
    fun track(tag: String?, attributes: Map<String, String>?) {
        track(tag, attributes, EventType.q_0)
    }

    fun track(eventName: String) {
        track(eventName, HashMap<String, String>())
    }

    /**
     * A null name throws IllegalArgumentException only while recording is on; with recording off,
     * the method returns before the check.
     */
    fun track(eventName: String?, attributes: Map<String, String>?, queueId: EventType) {
        if (!recordEvent)
            return
        if (eventName == null) throw java.lang.IllegalArgumentException("null event name")
        // Spaces become underscores and the name is lowercased independent of the device locale. For example,
        // "Add To Cart" becomes "add_to_cart".
        val tag = eventName.replace(" ", "_")!!.lowercase(Locale.ROOT)
        // Null attributes become an empty map.
        val attr = attributes ?: HashMap()
        val event = buildEvent(tag!!, attr, queueId.queueValue)
        // Before initialization the event is only buffered; after it, the tracker is rebuilt here
        // if the shared instance is missing, and then the event is sent.
        ScreenUtils.runOnPool {
            if (!addToPendingEvents(event)) {
                if (ProductCardViewConfig.sharedInstance == null) {
                    val fcOneDefaultCallType = CallType.NullInstance.value
                    initAndroidTrackerSync(fcOneDefaultCallType!!)
                }
                sendEventToTrack(event)
            }
        }
    }

    /**
     * For each session callback with a non-empty id, tracks session_info with an empty attribute
     * map; the session id and times are not passed on.
     */
    private val sessionTimeOutListener: SessionListener = SessionListener { sessionId, start, end ->
        if (!TextUtils.isEmpty(sessionId)) {
            val context = ArrayMap<String, String>()
            track("session_info", context)
        }
    }
}
