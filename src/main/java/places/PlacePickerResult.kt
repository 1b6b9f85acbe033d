package places

import android.app.Activity
import android.content.Intent
import app.share.AnalyticsTracker
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete

/** Request code the Places autocomplete screen is opened with. */
const val REQUEST_PLACE_AUTOCOMPLETE = 103

/**
 * Hands the place picked in the Places autocomplete screen to onPlace. A cancelled or failed pick
 * hands over null; results of other requests are left alone.
 */
fun handlePlacePickerResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
    onPlace: (Place?) -> Unit,
    analytics: AnalyticsTracker
) {
    if (requestCode != REQUEST_PLACE_AUTOCOMPLETE) return
    if (resultCode == Activity.RESULT_OK && data != null) {
        analytics.logEvent("loc_self")
        onPlace(Autocomplete.getPlaceFromIntent(data))
    } else {
        onPlace(null)
    }
}
