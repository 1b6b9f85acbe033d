package app.locationpicker

import app.share.SmsRetrieverReceiver
import com.android.zero.onboard.ui.LoginActivity
import com.google.android.material.snackbar.Snackbar

/**
 * SMS retriever callback which gets either the OTP string from the SMS or a
 * Timeout callback
 */
class OtpResponseCallback(
    private val activity: LoginActivity
) : SmsRetrieverReceiver.SmsCodeListener {
    /**
     * Timeout only shows a message. The boxes are left untouched.
     */
    override fun onTimeout() {
        Snackbar.make(activity.binding.root, "Please try again later!", Snackbar.LENGTH_LONG).show()
    }

    /**
     * A null code is ignored. A code shorter than four characters throws
     * StringIndexOutOfBoundsException at the first missing index.
     */
    override fun onCodeReceived(otp: String?) {
        otp?.let {
            activity.binding.tvOtp1.setText(otp[0].toString())
            activity.binding.tvOtp2.setText(otp[1].toString())
            activity.binding.tvOtp3.setText(otp[2].toString())
            activity.binding.tvOtp4.setText(otp[3].toString())
        }
    }
}
