/*
 * One-argument callback that opens the fragment's picker only for ALREADY_GRANTED; every other
 * permission status is ignored.
 */
package app.creation

import app.share.PermissionGrantStatus
import com.android.zero.creation.ui.PostFragmentV2
import kotlin.jvm.internal.Lambda

class PermissionGrantedAction(private val postFragment: PostFragmentV2) : Lambda<Unit>(1),
    Function1<PermissionGrantStatus, Unit> {
    override fun invoke(status: PermissionGrantStatus) {
        if (status == PermissionGrantStatus.ALREADY_GRANTED) {
            postFragment.openPicker()
        }
    }
}
