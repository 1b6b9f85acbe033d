package app.locationpicker

import androidx.lifecycle.Observer
import app.helpers.showToast
import com.android.zero.onboard.models.ErrorCallBackData
import com.android.zero.onboard.ui.LoginActivity

/**
 * Observer for error callbacks on the login screen. Shows the error text when it is a string
 */
class LoginErrorObserver(
    private val activity: LoginActivity
) : Observer<Any?> {
    /**
     * Null is ignored, and errors whose data is not a String show nothing.
     */
    override fun onChanged(errordata: Any?) {
        (errordata as ErrorCallBackData?)?.let {
            if (it.data is String) {
                activity.showToast(it.data)
            }
        }
    }
}
