package app.ui.compose

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import app.share.requestStoragePermission
import kotlin.jvm.internal.Ref

/**
 * Tap on the residency card photo: asks for storage permission, then opens the media picker,
 * which writes the chosen photo into [photoUrl]. Taps less than [interval] ms after the last
 * accepted one are ignored. [context] must be an Activity.
 */
internal class PhotoClickAction(
    private val lastClickTime: Ref.LongRef,
    private val interval: Long,
    private val context: Context,
    private val photoUrl: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - lastClickTime.element < interval) return
        lastClickTime.element = now
        requestStoragePermission(context as Activity, MediaPickerPermissionHandler(photoUrl))
    }
}
