package app.ui.compose

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image at the given URL into an ImageView with Glide. */
internal class LoadImageIntoView(private val imageUrl: String) : Function1<ImageView, Unit> {
    override fun invoke(imageView: ImageView) {
        // Glide ties the request to the view's context and loads the image asynchronously.
        Glide.with(imageView.context).load(imageUrl).into(imageView)
    }
}
