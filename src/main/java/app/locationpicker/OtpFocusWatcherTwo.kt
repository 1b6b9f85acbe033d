/*
 * Moves focus between OTP boxes by comparing shared length counters. A grown count sends focus to
 * tvOtp4, an unchanged one to tvOtp3 and a smaller one to tvOtp2.
 */
package app.locationpicker

import android.text.Editable
import android.text.TextWatcher
import com.android.zero.onboard.ui.LoginActivity
import kotlin.jvm.internal.Ref

/**
 * TextWatcher for Otp auto focus logic
 */
class OtpFocusWatcherTwo(
    private val previousLength: Ref.IntRef,
    private val currentLength: Ref.IntRef,
    private val flagHolder: Ref.BooleanRef,
    private val activity: LoginActivity
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val currentLen = currentLength.element
        val previousLen = previousLength.element
        if (currentLen > previousLen) {
            activity.binding.tvOtp4.requestFocus()
        } else if (currentLen == previousLen) {
            activity.binding.tvOtp3.requestFocus()
        } else {
            activity.binding.tvOtp2.requestFocus()
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        previousLength.element = currentLength.element
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Example: with previous 2, one typed character makes current 3 and focus goes to tvOtp4.
        // With the flag set, current stays 2 and focus goes to tvOtp3.
        if (!flagHolder.element) currentLength.element += charSequence?.length ?: -1
        flagHolder.element = false
    }
}
