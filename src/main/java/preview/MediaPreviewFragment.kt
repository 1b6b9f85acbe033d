package preview

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.VideoView
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.VideoMediaItem

/**
 * Full-screen preview of what a download will give: the post's video (played in a loop) or image,
 * and for the premium download the captured branding card drawn under it, as the merge puts it.
 * The free preview passes no card. The item and card are held by the instance (not saved in
 * arguments), as a bitmap is too large for them.
 */
class MediaPreviewFragment : BaseFragment() {

    private var mediaItem: MediaItem? = null
    private var brandingBitmap: Bitmap? = null
    private var isPremium: Boolean = false

    override fun getFragmentName(): String = "MediaPreviewFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val root = FrameLayout(context).apply {
            setBackgroundColor(Color.BLACK)
            isClickable = true
            // A tap anywhere closes the preview.
            setOnClickListener { parentFragmentManager.popBackStack() }
        }
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        val item = mediaItem
        if (item is VideoMediaItem && item.originalPath != null) {
            val videoView = VideoView(context)
            videoView.setVideoURI(Uri.parse(item.originalPath))
            videoView.setOnPreparedListener { player ->
                player.isLooping = true
                videoView.start()
            }
            column.addView(
                videoView,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        } else if (item?.thumbnailPath != null) {
            val imageView = ImageView(context).apply { adjustViewBounds = true }
            Glide.with(this).load(item.thumbnailPath).into(imageView)
            column.addView(
                imageView,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
        val bitmap = brandingBitmap
        if (isPremium && bitmap != null) {
            val cardView = ImageView(context).apply {
                adjustViewBounds = true
                setImageBitmap(bitmap)
            }
            column.addView(
                cardView,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
        root.addView(
            column,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        return root
    }

    companion object {
        fun newInstance(mediaItem: MediaItem?, bitmap: Bitmap?, isPremium: Boolean): MediaPreviewFragment {
            return MediaPreviewFragment().apply {
                this.mediaItem = mediaItem
                this.brandingBitmap = bitmap
                this.isPremium = isPremium
            }
        }
    }
}
