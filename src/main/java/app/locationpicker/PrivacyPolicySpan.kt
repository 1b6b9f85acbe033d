package app.locationpicker

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.android.zero.web.WebActivity

/**
 * Clickable text opening the privacy page in WebActivity, named explicitly, instead of an external
 * browser.
 */
class PrivacyPolicySpan(val fragment: LocationPickerFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(
            Intent.ACTION_VIEW, Uri.parse(
                "https://app.example/en/privacy-policy"
            ), fragment.activity, WebActivity::class.java
        )
        fragment.requireActivity().startActivity(intent)
    }
}
