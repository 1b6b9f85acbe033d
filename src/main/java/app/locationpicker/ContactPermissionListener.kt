package app.locationpicker

import android.Manifest
import android.content.DialogInterface

/**
 * Dialog button asking for contact access. A detached fragment cannot request permissions, so it
 * only dismisses then.
 */
class ContactPermissionListener(val fragment: SyncContactFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (fragment.isAdded) {
            fragment.requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                fragment.permissionRequestCode
            )
        }
        dialog?.dismiss()
    }
}
