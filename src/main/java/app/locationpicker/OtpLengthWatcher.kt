/*
 * Tracks text length in shared counters and moves focus to tvOtp2 whenever the count grows;
 * shrinking or unchanged counts move no focus.
 */
package app.locationpicker

import android.text.Editable
import android.text.TextWatcher
import com.android.zero.onboard.ui.LoginActivity
import kotlin.jvm.internal.Ref

/**
 * TextWatcher for OTP length tracking
 */
class OtpLengthWatcher(
    private val previousLength: Ref.IntRef,
    private val currentLength: Ref.IntRef,
    private val activity: LoginActivity
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        val currentLen = currentLength.element
        val previousLen = previousLength.element
        if (currentLen > previousLen) {
            activity.binding.tvOtp2.requestFocus()
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        previousLength.element = currentLength.element
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Unlike the focus watchers there is no skip flag, and a null sequence adds zero, so the
        // count never decreases here.
        currentLength.element += charSequence?.length ?: 0
    }
}
