/*
 * Deletes media files on disk, found from a Uri or from a path, and captures a view as a bitmap.
 * Every call goes through the current activity from ApplicationContext, which supplies the content
 * resolver, the activity type and the bitmap helper.
 */
package app.ui.quotes

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.net.toUri
import app.base.BaseActivity
import app.share.UriPathResolver
import app.share.makeInvisible
import app.share.getFilePathFromUri
import app.share.getBitmapFromView
import com.android.zero.HomeActivity
import com.android.zero.common.ApplicationContext
import java.io.File

fun deleteMediaFromUri(uri: Uri?) {
    // Two resolvers are tried in turn, and a null uri skips the first. If both return the same
    // path, the second delete finds no file and returns at the exists check.
    uri?.let { UriPathResolver.getPathFromUri(ApplicationContext.activityContext, it) }?.let { deleteMediaAt(it) }
    getFilePathFromUri(uri)?.let { deleteMediaAt(it) }
}

fun deleteMediaAt(path: String) {
    val resolver: ContentResolver = ApplicationContext.activityContext.contentResolver
    val file = File(path)
    if (!file.exists()) return
    try {
        resolver.delete(path.toUri(), null, null)
    } catch (e: Exception) {
        // The resolver cannot handle a plain path, so remove the file directly
        File(path).delete()
    }
}

fun captureViewBitmap(context: Context = ApplicationContext.activityContext, view: View): Bitmap {
    val prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
    val isUserLogin = prefs.getBoolean("PREF_IS_USER_LOGIN", false)
    var rootView = view
    if (isUserLogin) {
        val activityContext = ApplicationContext.activityContext
        if (activityContext is HomeActivity) {
            rootView = activityContext.getUserView()
        }
    }
    // The current activity must be a BaseActivity or this cast throws. The bitmap is taken before
    // the view is hidden.
    val base = ApplicationContext.activityContext as BaseActivity
    val bitmap = base.getBitmapFromView(rootView)
    rootView.makeInvisible()
    return bitmap
}
