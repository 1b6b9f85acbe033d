/*
 * Opens the fragment's image picker only when the permission status is ALREADY_GRANTED; any other
 * status does nothing.
 */
package app.profile

import app.share.PermissionGrantStatus

class PermissionResultCallback(private val profileFragment: EditProfileFragment) :
    Function1<PermissionGrantStatus, Unit> {
    override fun invoke(permissionGrantStatus: PermissionGrantStatus): Unit {
        if (permissionGrantStatus == PermissionGrantStatus.ALREADY_GRANTED) {
            profileFragment.openImagePicker()
        }
    }
}
