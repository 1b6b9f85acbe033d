/*
 * Observer that shows the fragment's progress bar container when the value is true and hides it
 * when it is false.
 */
package app.creation

import androidx.lifecycle.Observer
import app.share.hideView
import app.share.makeVisible
import com.android.zero.creation.ui.PostFragmentV2

class ProgressBarVisibilityObserver(private val postFragment: PostFragmentV2) : Observer<Boolean> {
    override fun onChanged(isVisible: Boolean) {
        if (isVisible) {
            postFragment.binding.progressBarLL.makeVisible()
        } else {
            postFragment.binding.progressBarLL.hideView()
        }
    }
}
