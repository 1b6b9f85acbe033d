/*
 * Binds media items to pages of a RecyclerView. Each bind resets and fills the page's
 * SingleMediaView with the item, thumbnail, player and reaction data. It then picks a video URL
 * from the pre-cached CDN or the item's link, attaches a touch listener, and finally hands the
 * view to MediaBoundListener. A companion flag makes sure the zoom layout listener is registered
 * with ZoomHelper only once.
 */
package app.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aghajari.zoomhelper.R
import com.aghajari.zoomhelper.ZoomHelper
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.creation.ui.SingleMediaView
import app.ui.binding.ShortPageViewpagerItemBinding
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.models.ReactionRequireData
import app.creation.MediaTouchListener
import app.creation.ZoomLayoutStubListener
import app.helpers.loadImage
import app.models.ReleaseStage
import app.player.PageNavigationCallback
import precaching.MediaPreCaching
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as CornerRadiusTransformation
import app.share.LoginPromptMessages
import app.share.UserPrefs
import app.share.dpToPx
import app.share.hideView
import app.share.makeVisible

class ShortPageAdapter(
    val items: List<MediaItem>,
    val context: Context,
    var listener: MediaBoundListener,
    var player: PageNavigationCallback?,
    var origin: String?,
    val reactionData: ReactionRequireData
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called at the end of each bind with the filled media view and its position.
     */
    interface MediaBoundListener {
        fun onMediaBound(mediaView: SingleMediaView, position: Int)
    }

    inner class MediaViewHolder(
        val binding: ShortPageViewpagerItemBinding,
        context: Context
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates MediaViewHolder.
        val binding = (holder as MediaViewHolder).binding

        val item = items[position]

        // player is an adapter field, so clearing it here keeps it null for every later bind too.
        if (items.size == 1) {
            binding.currentIndex.hideView()
            player = null
        }

        // Display size is used both for the thumbnail load and for the touch listener.
        val widthPixels = binding.mediaView.resources.displayMetrics.widthPixels
        val heightPixels = binding.mediaView.resources.displayMetrics.heightPixels
        binding.mediaView.player = player
        // Reset before the video check so a recycled view never keeps the previous item's URL or
        // YouTube id; image items stay null.
        binding.mediaView.videoUrl = null
        binding.mediaView.youtubeVideoId = null
        binding.mediaView.entityId = origin
        binding.mediaView.mediaItem = item
        binding.mediaView.isBound = true
        binding.mediaView.reactionRequireData = reactionData
        binding.mediaView.thumbnail = item.thumbnailPath
        binding.mediaView.binding.imageView.loadImage(item.thumbnailPath, null, heightPixels, widthPixels)
        // Tagging the image with ZoomHelper's zoomable id marks it for zooming.
        binding.mediaView.binding.imageView.setTag(R.id.zoomable, Any())

        // The flag lives in the companion, so the registration happens once per process across all
        // adapter instances.
        if (!zoomListenerAdded) {
            ZoomHelper.getInstance()
                .addOnZoomLayoutCreatorListener(ZoomLayoutStubListener())
            zoomListenerAdded = true
        }
        // Non-video items skip this block, so their videoUrl stays at the null set above.
        if (item?.isVideo() == true) {
            // The cached CDN URL is used only when the item has a media origin id, the cache holds
            // a non-empty entry for it, and the remote YouTube flag is on. In every other case the
            // link URL is used.
            binding.mediaView.videoUrl = (item as VideoMediaItem).let { video ->
                if (video.findMediaOriginId() != null && !MediaPreCaching.getCachedCdn(video.findMediaOriginId()!!).isNullOrEmpty() && FirebaseRemoteConfigUtil.isYTEnabled) {
                    // Read from preferences once, defaulting to false, then kept on
                    // UserPrefs for later binds.
                    if (UserPrefs.isMultipleUser == null) {
                        val sharedPreferences = ApplicationContext.context
                            .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                        UserPrefs.isMultipleUser =
                            sharedPreferences.getBoolean("is_multiple_user", false)
                    }
                    // Non-null here, since the block above fills it when it is missing.
                    if (UserPrefs.isMultipleUser!!) {
                        binding.mediaView.binding.youtubeIcon.makeVisible()
                        // Each check compares the upper-cased origin with one ReleaseStage's
                        // toString(). For example, an origin matching BETA sets "B", and an origin
                        // that matches none leaves the badge text unchanged.
                        when ((video.mediaOrigin?.uppercase()
                            ?: "") == ReleaseStage.ALPHA.toString()) {
                            true -> binding.mediaView.binding.youtubeIcon.text = "A"
                            else -> {}
                        }
                        when ((video.mediaOrigin?.uppercase() ?: "") == ReleaseStage.BETA.toString()) {
                            true -> binding.mediaView.binding.youtubeIcon.text = "B"
                            else -> {}
                        }
                        when ((video.mediaOrigin?.uppercase() ?: "") == ReleaseStage.GAMMA.toString()) {
                            true -> binding.mediaView.binding.youtubeIcon.text = "G"
                            else -> {}
                        }
                    }
                    MediaPreCaching.getCachedCdn(video.findMediaOriginId()!!)
                } else {
                    // A link that points to an "mqdefault.jpg" thumbnail is not used as the video URL
                    if (video.linkData?.url?.contains("mqdefault.jpg") == true) {
                        null
                    } else {
                        video.linkData?.url
                    }
                }
            }
        }

        // Progress and controls are reset on every bind, so a recycled page does not show the
        // previous item's state.
        binding.mediaView.binding.progress.hideView()
        binding.mediaView.binding.playIcon.loadImage(
            com.android.zero.R.drawable.play_icon_purpple,
            CornerRadiusTransformation(
                binding.mediaView.binding.playIcon.dpToPx(32F)
            ),
            binding.mediaView.binding.playIcon.dpToPx(32F),
            binding.mediaView.binding.playIcon.dpToPx(32F)
        )

        binding.mediaView.binding.controls.visibility = View.GONE
        // Gets player after the single-item check, so for a one-item list it receives null.
        val tl =
            MediaTouchListener(
                widthPixels,
                heightPixels,
                player,
                item,
                binding.mediaView
            )

        binding.mediaView.setOnTouchListener(tl)
        // Runs last, so the listener sees a fully configured view.
        listener.onMediaBound(binding.mediaView, position)
        binding.mediaView.videoUrl

    }

    /**
     * Inflates without attaching; RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ShortPageViewpagerItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MediaViewHolder(binding, context)
    }

    private companion object {
        var zoomListenerAdded = false
    }
}
