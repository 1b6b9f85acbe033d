package app.locationpicker

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.android.zero.web.WebActivity

/**
 * Clickable text opening the terms page in WebActivity, named explicitly, instead of an external
 * browser.
 */
class TermsSpan(val fragment: LocationPickerFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        val intent = Intent(
            Intent.ACTION_VIEW, Uri.parse(
                "https://app.example/terms-and-conditions"
            ), fragment.activity, WebActivity::class.java
        )
        fragment.requireActivity().startActivity(intent)
    }
}
