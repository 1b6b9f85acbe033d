package app.ui.compose

import android.content.Context
import android.content.res.Resources
import app.helpers.showToast

/**
 * Shows short user messages as toasts.
 */
object ResourceTextUtils {

    /** Shows the text of [resId], or [fallback] when the resource cannot be found. */
    fun setTextFromResource(context: Context, resId: Int, fallback: String) {
        val text = try {
            context.getString(resId)
        } catch (e: Resources.NotFoundException) {
            fallback
        }
        context.showToast(text)
    }
}

/** Shows this text as a toast. */
fun String.setTextFromResource(context: Context) {
    context.showToast(this)
}
