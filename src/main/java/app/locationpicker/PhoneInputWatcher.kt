/*
 * Checks the phone number after every edit. A valid number tints the submit button with the
 * primary colour, hides the keyboard and dialer, clicks submit and logs onb_phone_entered. An
 * invalid one greys the button. Both outcomes leave the submit button visible and the dialer group
 * hidden.
 */
package app.locationpicker

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.share.CommonUtils
import com.android.zero.R
import com.android.zero.onboard.ui.LoginActivity

/**
 * TextWatcher for Phone number input. Calls submit button automatically after a valid
 * phone number has been entered
 */
class PhoneInputWatcher(
    private val activity: LoginActivity
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Because this runs on every edit, each edit that leaves the number valid clicks submit
        // again.
        if (activity.isPhoneNumberValid()) {
            activity.binding.btnSubmit.backgroundTintList = ColorStateList
                .valueOf(
                    ContextCompat.getColor(
                        activity,
                        R.color.app_primary_color
                    )
                )
            CommonUtils.hideKeyboard(activity.binding.etDialer, activity)
            activity.binding.btnSubmit.visibility = View.VISIBLE
            activity.binding.dialerGroup.visibility = View.GONE
            activity.binding.btnSubmit.callOnClick()
            CommonUtils.hideKeyboard(activity.binding.etDialer, activity)
            activity.logEvent("onb_phone_entered")
        } else {
            activity.binding.btnSubmit.backgroundTintList = ColorStateList
                .valueOf(
                    ContextCompat.getColor(
                        activity,
                        R.color.warm_grey
                    )
                )
            activity.binding.btnSubmit.visibility = View.VISIBLE
            activity.binding.dialerGroup.visibility = View.GONE
        }
    }

    /**
     * Only the final text matters, so this and onTextChanged are empty.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
