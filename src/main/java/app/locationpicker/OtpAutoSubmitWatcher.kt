/*
 * Submits the OTP when its watched box gains text and all four boxes are filled. Length counters
 * and a skip flag live in shared Ref objects: beforeTextChanged snapshots the count, onTextChanged
 * adds to it, and afterTextChanged compares the two.
 */
package app.locationpicker

import android.text.Editable
import android.text.TextWatcher
import com.android.zero.onboard.ui.LoginActivity
import kotlin.jvm.internal.Ref

/**
 * TextWatcher for Otp auto submit. Triggered after last OTP box has been typed in
 */
class OtpAutoSubmitWatcher(
    private val previousLength: Ref.IntRef,
    private val currentLength: Ref.IntRef,
    private val flagHolder: Ref.BooleanRef,
    private val activity: LoginActivity
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val currentLen = currentLength.element
        val previousLen = previousLength.element
        if (currentLen > previousLen) {
            if (activity.binding.tvOtp1.text.isNotEmpty() && activity.binding.tvOtp2.text.isNotEmpty() && activity
                    .binding.tvOtp3.text.isNotEmpty() && activity.binding.tvOtp4.text.isNotEmpty()
            )
                activity.binding.btnSubmit.performClick()
        } else if (currentLen == previousLen) {
            activity.binding.tvOtp4.requestFocus()
        } else {
            activity.binding.tvOtp3.requestFocus()
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        previousLength.element = currentLength.element
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Adds the field's whole text length, not the change count, unless the flag skips this
        // update; the flag is cleared after every change. Example: with previous 3, one typed
        // character gives current 4, so a submit is tried.
        if (!flagHolder.element) currentLength.element += charSequence?.length ?: -1
        flagHolder.element = false
    }
}
