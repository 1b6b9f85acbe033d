/*
 * Reverse-geocodes a coordinate with the platform Geocoder in the device's default locale. It asks
 * for at most one address and wraps it with the coordinate. Exceptions are logged and recorded to
 * Crashlytics, and the function returns null.
 */
package app.onboard

import android.content.Context
import android.location.Geocoder
import android.util.Log
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.google.android.libraries.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import java.util.Locale

suspend fun getAddressFromLatLngContinuation(context: Context, latLng: LatLng): GeocoderDataSet? {
    var dataSet: GeocoderDataSet? = null

    // Nothing here switches dispatcher, so the Geocoder lookup runs on the caller's dispatcher.
    val coder = Geocoder(context, Locale.getDefault())
    try {
        val addrList = coder.getFromLocation(latLng.latitude, latLng.longitude, 1)
        if (!addrList.isNullOrEmpty() && addrList != null)
            dataSet = GeocoderDataSet(address = addrList[0], latLong = latLng)
    } catch (ex: IOException) {
        Log.e("Address", ex.toString())
        FirebaseCrashlytics.getInstance().recordException(ex)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        Log.e("Address", e.toString())
    }
    return dataSet
}
