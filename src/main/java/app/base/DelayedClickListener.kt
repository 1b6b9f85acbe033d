package app.base

import android.content.Intent
import android.net.Uri
import android.view.View
import app.profile.LanguageSelectionFragment
import com.android.zero.web.WebActivity

/**
 * Click listener shared by screens; [kind] picks the action and the type [target] is cast to.
 * Kind 2: a tap on the language screen's policy line (outside its links) shows the terms page.
 */
class DelayedClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 1: target is the click action itself (FilterAdapter's "more" entry).
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit).invoke()
            }
            2 -> {
                val fragment = target as LanguageSelectionFragment
                fragment.requireActivity().startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://app.example/terms-and-conditions"),
                        fragment.activity,
                        WebActivity::class.java
                    )
                )
            }
        }
    }
}
