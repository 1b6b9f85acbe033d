/*
 * When the observed value is exactly true, sets the activity's otp to "otp_triggered" and focuses
 * the first OTP box.
 */
package app.locationpicker

import androidx.lifecycle.Observer
import com.android.zero.onboard.ui.LoginActivity

class OtpTriggeredObserver(
    private val activity: LoginActivity
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (value == true) {
            activity.otp = "otp_triggered"
            activity.binding.tvOtp1.requestFocus()
        }
    }
}
