/*
 * Adds client, identity and location headers to each request passing through an OkHttp client.
 * intercept reads ids and language through UserPrefs, campaign values and a stored address from
 * shared preferences, and a country code cached in LocationUtils. It then forwards the rebuilt
 * request down the chain. The session id it sends is shared with RequestHeaders, so both header
 * sources agree for the life of the process.
 */
package app.di

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.android.zero.feed.data.models.geocode.KeyValue
import com.android.zero.models.DeviceDetail
import app.helpers.reportException
import app.vaccination.states.GsonHelper
import okhttp3.Interceptor
import okhttp3.Response
import app.share.LocationUtils
import app.share.UserPrefs
import java.io.IOException
import java.util.UUID

class HeaderInterceptor(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()

        // Each lookup runs per request, so a changed id, token or language applies to the next
        // call without rebuilding the client.
        val gid = UserPrefs.getGuestId(context)
        val uid = UserPrefs.getUid(context)
        val token = UserPrefs.getAuthToken(context)
        val lang = UserPrefs.getLanguage(context)
        // A new id on every pass through this interceptor, unlike session_id, which stays fixed.
        val reqId = UUID.randomUUID().toString()
        val lcNumber = UserPrefs.getLaunchCount().toString()

        // header() replaces any value of the same name already on the request; a null id leaves
        // whatever the caller set untouched.
        if (gid != null) {
            requestBuilder.header("gid", gid)
        }

        if (uid != null) {
            requestBuilder.header("uid", uid)
        }

        if (token != null) {
            requestBuilder.header("token", token)
        }

        requestBuilder.header("Accept-Encoding", "gzip")
        requestBuilder.header("Content-Type", "application/json")
        requestBuilder.header("lang", lang)
        requestBuilder.header("app-ver", "336")
        requestBuilder.header("platform", "ANDROID")
        requestBuilder.header("device", "APP")
        requestBuilder.header("session_id", RequestHeaders.sessionId)
        requestBuilder.header("req_id", reqId)
        requestBuilder.header("applicationId", "com.example.app")
        requestBuilder.header("lcNumber", lcNumber)
        requestBuilder.header("os_version", Build.VERSION.SDK_INT.toString())

        // Read from the user preferences on every request; a key that was never stored gives null
        // and its header is skipped.
        UserPrefs.getUserPrefs(ApplicationContext.context)
            .getString("utm_source", null)?.let { requestBuilder.header("utm_source", it) }

        UserPrefs.getUserPrefs(ApplicationContext.context)
            .getString("utm_medium", null)?.let { requestBuilder.header("utm_medium", it) }

        UserPrefs.getUserPrefs(ApplicationContext.context)
            .getString("utm_origin", null)?.let { requestBuilder.header("utm_origin", it) }

        // Cached network country code, read from the telephony service on first use; "in" on failure.
        val locationLevel = try {
            LocationUtils.locationLevel ?: run {
                val tm =
                    ApplicationContext.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                tm.networkCountryIso.also { LocationUtils.locationLevel = it }
            }
        } catch (e: Exception) {
            // The fallback is not written to LocationUtils, so after a failure the telephony
            // lookup is tried again on the next request.
            e.reportException()
            "in"
        }
        locationLevel?.let { requestBuilder.header("cc", it) }

        val geocoderJsonString = ApplicationContext.context
            .getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
            .getString("ADDRESS_DATA", "")

        var geoLocation: GeocoderDataSet? = null
        // A missing or empty ADDRESS_DATA string skips parsing; otherwise the stored JSON is
        // mapped onto GeocoderDataSet.
        if (!geocoderJsonString.isNullOrEmpty()) {
            geoLocation = GsonHelper.fromJson(geocoderJsonString, GeocoderDataSet::class.java)
        }

        // Without a stored address, the country-level location is sent.
        val currentLoc: KeyValue = geoLocation?.geoLocation?.getCurrentLocation()
            ?: KeyValue("country", "9964b923-5389-4a1a-8e5f-2f4f58e4e98d")
        // The key goes out as location_ty and the value as location_id; a null key or value drops
        // only its own header.
        currentLoc.key?.let { requestBuilder.header("location_ty", it) }
        currentLoc.value?.let { requestBuilder.header("location_id", it) }

        requestBuilder.header(
            "device_details",
            DeviceDetail.toString()
        )

        // Failures from later interceptors or the network are reported and then rethrown, so the
        // caller still receives the original exception.
        return try {
            chain.proceed(requestBuilder.build())
        } catch (e: Exception) {
            e.reportException()
            throw e
        }
    }
}
