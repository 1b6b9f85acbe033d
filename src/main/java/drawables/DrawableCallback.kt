/*
 * Main-thread callbacks for a drawable load starting, being cleared and failing, each with an
 * optional drawable.
 */
package drawables

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

interface DrawableCallback {
    @MainThread
    fun onLoadStarted(placeholder: Drawable?)

    @MainThread
    fun onLoadCleared(placeholder: Drawable?)

    @MainThread
    fun onLoadFailed(errorDrawable: Drawable?)
}
