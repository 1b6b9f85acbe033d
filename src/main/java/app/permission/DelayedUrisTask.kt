package app.permission

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.android.zero.common.ApplicationContext
import deeplink.ShareLauncherPayload
import utils.openSharedMedia

/**
 * Posted by [PermissionStatusHandler] once storage access is granted: opens the post composer on the
 * activity now in front with the shared [uris] attached.
 */
class DelayedUrisTask(private val uris: ArrayList<Uri>) : Runnable {
    override fun run() {
        openSharedMedia(ApplicationContext.activityContext as FragmentActivity, ShareLauncherPayload(uris))
    }
}
