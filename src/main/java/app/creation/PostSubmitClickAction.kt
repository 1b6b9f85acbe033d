/*
 * Zero-argument click handler that acts only when the generatePoll image is clickable. If the
 * caption has fewer than 20 characters it shows a toast. Otherwise it hides the keyboard and asks
 * the view model to generate a poll from the caption.
 */
package app.creation

import android.widget.ImageView
import app.helpers.showToast
import com.android.zero.R
import com.android.zero.creation.ui.PostFragmentV2
import kotlin.jvm.internal.Lambda

class PostSubmitClickAction(private val postFragment: PostFragmentV2) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val isEnabled = (postFragment.view?.findViewById<ImageView>(R.id.generatePoll) as ImageView).isClickable
        if (isEnabled) {
            // A 19-character caption only shows the toast; a 20-character caption goes on to poll
            // generation.
            if (postFragment.binding.captionText.text.length < 20) {
                postFragment.context?.let {
                    it.showToast("Post content should be at least 20 characters")
                }
            } else {
                postFragment.hideKeyboard2()
                postFragment.viewModel.geneateAndInitPollLiveData(
                    postFragment.binding.captionText.text.toString()
                )
            }
        }
    }
}
