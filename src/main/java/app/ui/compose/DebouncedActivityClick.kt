/*
 * Keeps its debounce timestamp in a Ref.LongRef supplied by the caller, so the one-second window
 * is shared by every instance built from the same ref.
 */
package app.ui.compose

import android.content.Context
import app.share.requestStoragePermission
import kotlin.jvm.internal.Ref

/**
 * Debounced click handler that requests storage permission from the hosting activity, if any.
 */
internal class DebouncedActivityClick(
    private val lastClickTimestamp: Ref.LongRef,
    private val context: Context,
    private val showPermissionDialog: androidx.compose.runtime.MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTimestamp.element >= 1_000L) {
            // The timestamp is stored before the Activity check, so a click is counted even when
            // nothing is requested. For example, with the last accepted click at 5000, a click at
            // 5600 is ignored and one at 6000 is accepted.
            lastClickTimestamp.element = currentTime
            val activity = context as? android.app.Activity
            if (activity != null) {
                requestStoragePermission(activity, StoragePermissionCallback(showPermissionDialog))
            }
        }
    }
}
