package onboarding

import android.view.View
import com.android.zero.R
import com.android.zero.onboard.ui.LoginActivity

/**
 * Click listener whose kind picks the action. Kind 2: the login screen's resend link asks for a new
 * OTP for the entered number and disables itself until the countdown ends again.
 */
class ResendClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val activity = target as LoginActivity
                activity.onBoardingViewModel.generateOTP(activity.phoneNumber, activity.countryCode)
                activity.binding.tvResendOtp.isEnabled = false
                activity.binding.tvResendOtp.setTextColor(
                    activity.resources.getColor(R.color.common_google_signin_btn_text_dark_disabled)
                )
                activity.otpTimer.start()
            }
        }
    }
}
