/*
 * Turns the restrictive data JSON from the fetched app settings into deprecation rules, then drops
 * app events whose names are marked deprecated. loadDeprecatedEventConfig on the shared Instance
 * fills two stores: the companion's name set and the per-event parameter list.
 * filterDeprecatedEvents reads only the name set, and only while enabled is true. Both methods
 * return early and route errors through CrashShieldHandler.
 */
package app.analytics.deprecated

import androidx.annotation.RestrictTo
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class DeprecatedEventFilter private constructor() {
    /**
     * Holds one entry per event that is not wholly deprecated, with its deprecated_param names or
     * an empty list. It is rebuilt on each successful parse.
     */
    var deprecatedEventConfigs: MutableList<DeprecatedEventConfig?>

    class DeprecatedEventConfig(
        var name: String?,
        var deprecatedParams: List<String>?
    )

    init {
        deprecatedEventConfigs = ArrayList()
    }

    /**
     * Reads deprecated event names and deprecated parameters from the fetched app settings.
     */
    @Synchronized
    fun loadDeprecatedEventConfig() {
        // Returns without reading settings when CrashShieldHandler reports this instance as
        // crashing.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val sdkId = FacebookSdk.getApplicationId()
            val settings = FetchedAppSettingsManager.queryAppSettings(sdkId, false)
            // With no settings available, the rules from any earlier load stay as they are.
            if (settings == null) {
                return
            }
            val rawConfig = settings.restrictiveDataSetting
            // A null or empty string also leaves the existing rules untouched.
            if (rawConfig != null && rawConfig.isNotEmpty()) {
                val config = JSONObject(rawConfig)
                // Only the parameter list is cleared here, so names already in
                // deprecatedEventNames remain after a reload.
                deprecatedEventConfigs.clear()
                val iterator = config.keys()
                while (iterator.hasNext()) {
                    val eventName = iterator.next()
                    // getJSONObject throws when a value is not a JSON object, and the Exception
                    // catch below then ends the loop, keeping the entries added so far.
                    val event = config.getJSONObject(eventName)
                    if (event != null) {
                        // A missing flag reads as false. For example, with
                        // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}}, "a"
                        // joins the name set and "b" gets a config with ["x"].
                        if (event.optBoolean("is_deprecated_event")) {
                            deprecatedEventNames.add(eventName)
                        } else {
                            val paramsConfig = event.optJSONArray("deprecated_param")
                            val deprecatedEventConfig = DeprecatedEventConfig(
                                eventName,
                                ArrayList()
                            )
                            if (paramsConfig != null) {
                                deprecatedEventConfig.deprecatedParams =
                                    Utility.convertJSONArrayToList(paramsConfig)
                            }
                            deprecatedEventConfigs.add(deprecatedEventConfig)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // swallow
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
        }
    }

    companion object {
        /**
         * The single shared instance, since the constructor is private.
         */
        val Instance = DeprecatedEventFilter()
        /**
         * Lives in the companion, so every caller of filterDeprecatedEvents sees the names added
         * by any load.
         */
        val deprecatedEventNames = HashSet<String?>()
        /**
         * Starts false, so filterDeprecatedEvents leaves lists unchanged until this is set true.
         */
        var enabled = false

        /**
         * Removes events with a deprecated name when filtering is enabled.
         */
        @JvmStatic
        fun filterDeprecatedEvents(events: MutableList<AppEvent>) {
            if (CrashShieldHandler.isObjectCrashing(DeprecatedEventFilter::class.java)) {
                return
            }
            try {
                if (!enabled) {
                    return
                }
                val iterator = events.iterator()
                while (iterator.hasNext()) {
                    val event = iterator.next()
                    if (deprecatedEventNames.contains(event.name)) {
                        // Removing through the iterator edits the caller's list in place without a
                        // ConcurrentModificationException. For example, [A, B, A] with {A} becomes
                        // [B].
                        iterator.remove()
                    }
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, DeprecatedEventFilter::class.java)
            }
        }
    }
}
