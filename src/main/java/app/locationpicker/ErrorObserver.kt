package app.locationpicker

import androidx.lifecycle.Observer
import com.android.zero.onboard.models.ErrorCallBackData
import com.android.zero.onboard.ui.CheckUserLocationActivity

/**
 * Observer for the live data passed on location errors
 */
class ErrorObserver(
    private val activity: CheckUserLocationActivity
) : Observer<Any?> {
    /**
     * The cast is non-nullable, so a null value throws instead of being skipped.
     */
    override fun onChanged(errordata: Any?) {
        (errordata as ErrorCallBackData).let {
            activity.showLocationError(it)
        }
    }
}
