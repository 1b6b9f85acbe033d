/*
 * Looks up the storage_permission_required_title string from the given activity and hands it to
 * showToast on that same activity.
 */
package app.base

import app.helpers.showToast
import com.android.zero.R

/**
 * Displays permission-related messages to the user.
 */
class StoragePermissionMessage(private val activity: BaseActivity) {
    fun show() {
        val message = activity.getString(R.string.storage_permission_required_title)
        activity.showToast(message)
    }
}
