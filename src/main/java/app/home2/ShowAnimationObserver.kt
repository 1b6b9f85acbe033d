/*
 * Observer that plays the home animation whenever the shared flag turns true.
 */
package app.home2

import androidx.lifecycle.Observer
import com.android.zero.HomeActivity
import com.android.zero.viewmodels.CommonViewModel

class ShowAnimationObserver(private val homeActivity: HomeActivity) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        if (it) {
            // Play the animation, repeating it 1 time
            homeActivity.binding.animationView.repeatCount = 1
            homeActivity.binding.animationView.playAnimation()
            // Posting false resets the flag, so the next call does nothing and the animation plays
            // once for each true.
            CommonViewModel.showHomeAnimation.postValue(false)
        }
    }
}
