/*
 * One-argument callback that appends a space and the template to the caption, then moves the
 * cursor to the end. For example, "Hi" plus "x" gives "Hi x"; an empty caption gets a leading
 * space.
 */
package app.creation

import com.android.zero.creation.ui.PostFragmentV2
import kotlin.jvm.internal.Lambda

class PostTextAppender(private val postFragment: PostFragmentV2) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(template: String) {
        postFragment.binding.captionText.setText("${postFragment.binding.captionText.text} $template")
        postFragment.binding.captionText.setSelection(postFragment.binding.captionText.text.length)
    }
}
