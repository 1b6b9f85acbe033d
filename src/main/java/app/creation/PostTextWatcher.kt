/*
 * Text watcher that copies the caption into the view model after every edit, passed through
 * sanitize; the two earlier change hooks do nothing.
 */
package app.creation

import android.text.Editable
import android.text.TextWatcher
import app.share.sanitize
import com.android.zero.creation.ui.PostFragmentV2

class PostTextWatcher(private val postFragment: PostFragmentV2) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        postFragment.viewModel.caption = sanitize(s.toString())
    }
}
