package app.ui.compose

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * On every layout pass, records in isKeyboardOpen whether the soft keyboard is shown over view's
 * window.
 */
class GlobalLayoutListener(
    private val view: View,
    private val isKeyboardOpen: MutableState<Boolean>,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        isKeyboardOpen.value = ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
    }
}
