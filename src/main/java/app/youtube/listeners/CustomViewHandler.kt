/*
 * Contract for showing a given view with a callback, and hiding it again.
 */
package app.youtube.listeners

import android.view.View

interface CustomViewHandler {
    fun showCustomView(view: View, callback: () -> Unit)

    fun hideCustomView()
}
