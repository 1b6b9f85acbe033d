/*
 * Mirrors the story upload state onto the home screen's status view: an Idle state hides it, and
 * every other value, null included, makes it visible and passes that value to
 * bindProgressViewData.
 */
package app.home2

import androidx.lifecycle.Observer
import app.share.CommonUtils
import app.share.hideView
import app.share.makeVisible
import com.android.zero.HomeActivity
import com.android.zero.models.StoryData

class UploadStatusObserver(private val activity: HomeActivity) : Observer<StoryData?> {

    override fun onChanged(data: StoryData?) {
        CommonUtils.logDebug(activity.logTag, "postUploadingStatus: $data")
        when (data) {
            is StoryData.Idle -> {
                activity.binding.statusView.hideView()
            }

            else -> {
                activity.binding.statusView.makeVisible()
                activity.binding.statusView.bindProgressViewData(data)
            }
        }
    }
}
