package app.ui.compose

import android.content.Context
import android.widget.ImageView

/**
 * Factory for `AndroidView`: an empty ImageView that crops its image to fill the view. The image
 * itself is loaded later by the view's update callback.
 */
internal object ThumbnailViewFactory : (Context) -> ImageView {
    override fun invoke(context: Context): ImageView =
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
}
