package app.share

import android.net.Uri
import app.base.BaseActivity

class PermissionCheckCallback(
    private val activity: BaseActivity,
    private val sourceUrl: String,
    private val title: String,
    private val description: String,
    private val watermarkEnabled: Boolean?,
    private val onUriReady: (Uri?) -> Unit
) : (PermissionGrantStatus) -> Unit {

    override fun invoke(permissionGrantStatus: PermissionGrantStatus) {
        // PERMISSION_DIALOG_SHOWN and UNKNOWN register a PermissionDownloadCallback, so the
        // download starts only if a later result grants permission.
        when (permissionGrantStatus) {
            PermissionGrantStatus.ALREADY_GRANTED ->
                activity.startVideoDownload(sourceUrl,
                    title,
                    description,
                    watermarkEnabled,
                    onUriReady
                )

            // When the rationale is dismissed, the caller gets null at once and no later callback is
            // registered.
            PermissionGrantStatus.RATIONALE_DIALOG_DISMISSED ->
                onUriReady.invoke(null)

            else ->
                activity.setPermissionCallback(
                    PermissionDownloadCallback(
                        activity,
                        sourceUrl,
                        title,
                        description,
                        watermarkEnabled,
                        onUriReady
                    )
                )
        }
    }
}
