/*
 * Drives the home screen's ad countdown banner from each countdown value: the title text and frame
 * slide in when the count equals the configured timer in whole seconds, the text shows the count
 * while it is positive, and both slide out at zero or below.
 */
package app.home2

import androidx.lifecycle.Observer
import app.share.hideWithSlideStart
import app.share.showWithSlideStart
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil

class AdsCountdownObserver(private val activity: HomeActivity) : Observer<Int> {

    override fun onChanged(countDown: Int) {
        if (countDown > 0) {
            // For example, an adsTimer of 5000 gives 5, so the slide-in runs only when the
            // observed value is exactly 5.
            val adsCountDown = (FirebaseRemoteConfigUtil.adsTimer / 1000).toInt()
            if (countDown == adsCountDown) {
                showWithSlideStart(
                    activity.binding.titleText, activity.binding.frameContainer
                )
            }
            activity.binding.titleText.text = activity.resources.getString(
                R.string.ads_in_5_sec, countDown.toString()
            )
        } else {
            hideWithSlideStart(
                activity.binding.titleText, activity.binding.frameContainer
            )
        }
    }
}
