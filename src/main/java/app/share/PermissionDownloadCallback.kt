/*
 * Receives a permission result and starts the video download with the stored arguments only when
 * permission is granted. On denial it does nothing, so onUriReady is not called on that path.
 */
package app.share

import android.net.Uri
import app.base.BaseActivity

class PermissionDownloadCallback(
    private val activity: BaseActivity,
    private val sourceUrl: String,
    private val title: String,
    private val description: String,
    private val watermarkEnabled: Boolean?,
    private val onUriReady: (Uri?) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
        if (isGranted)
            activity.startVideoDownload(sourceUrl,
                title,
                description,
                watermarkEnabled,
                onUriReady
            )
    }
}
