package app.share

import android.content.res.Resources
import android.net.Uri
import app.base.BaseActivity
import com.android.zero.feed.data.models.User

/**
 * [loadBrandedBitmap] with no file name, branding applied and the saved toast shown.
 */
fun BaseActivity.loadBrandedBitmapWithDefaults(
    path: String,
    resources: Resources,
    user: User?,
    callback: (Uri?, Boolean) -> Unit
) {
    loadBrandedBitmap(path, resources, user, null, callBack = callback)
}
