/*
 * Reverse-geocodes a coordinate through a remote geocode request and wraps the first result
 * together with the original coordinate. The request carries the Maps key string resource and the
 * language stored in UserPrefs. A null response, a non-OK status or any exception gives null.
 */
package app.onboard

import android.content.Context
import android.util.Log
import app.net.gzip.BaseRemoteDataSource
import app.share.UserPrefs
import com.android.zero.R
import com.android.zero.feed.data.models.geocode.GeocodeResponse
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.google.android.libraries.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException

suspend fun getAddressFromGoogleApiContinuation(latLng: LatLng, context: Context) : GeocoderDataSet? {
    //Nullable data that will be returned
    var dataSet: GeocoderDataSet? = null
    try {
//        Get the geocode response for the coordinates
        val response: GeocodeResponse? = BaseRemoteDataSource.getAddressFromLatLong(latLng.latitude, latLng.longitude, context.getString(R.string.google_maps_key), UserPrefs.getLanguage(context))
        if (response != null) {
            // Only the "OK" status produces data. Any other status string leaves the result null.
            if (response.status== "OK") {
                Log.d("Address list = ", response.results.toString())
                // If an OK response has an empty results list, this index throws, and the generic
                // catch below turns that into a null result.
                dataSet = GeocoderDataSet(response.results[0], latLng)
            }

        }
    } catch (ex: IOException) {
        FirebaseCrashlytics.getInstance().recordException(ex)
        Log.e("Address", ex.toString())
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        Log.e("Address", e.toString())
    }
    return dataSet
}
