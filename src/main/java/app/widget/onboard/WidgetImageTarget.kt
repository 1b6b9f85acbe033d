/*
 * A Glide target that writes a loaded bitmap into the thumb_image view of the given RemoteViews
 * and then pushes those views to every listed app widget id.
 */
package app.widget.onboard

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import com.android.zero.R
import com.bumptech.glide.request.target.AppWidgetTarget
import com.bumptech.glide.request.transition.Transition

class WidgetImageTarget(
    private val context: Context,
    private val views: RemoteViews,
    private val appWidgetIds: IntArray
) : AppWidgetTarget(
    context,
    R.id.thumb_image, // RemoteViews image ID
    views,
    *appWidgetIds
) {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        val bitmap = resource
        // The bitmap must be set on views before the update call, because updateAppWidget sends
        // the views' current state.
        views.setImageViewBitmap(R.id.thumb_image, bitmap)
        AppWidgetManager.getInstance(context)
            .updateAppWidget(appWidgetIds, views)
    }
}
