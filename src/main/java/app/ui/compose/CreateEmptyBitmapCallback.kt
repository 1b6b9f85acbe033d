/*
 * Callback that ignores its string argument and puts a new blank 300 by 300 ARGB_8888 bitmap into
 * the state, which notifies readers.
 */
package app.ui.compose

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

class CreateEmptyBitmapCallback(private val state: MutableState<Bitmap>) : (String) -> Unit {
    override fun invoke(data: String) {
        state.value = Bitmap.createBitmap(
            300,
            300,
            Bitmap.Config.ARGB_8888
        )
    }
}
