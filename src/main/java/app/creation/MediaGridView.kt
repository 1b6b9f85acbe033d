/*
 * Shows a list of media items by adding one CloseMediaView per item to the content layout, sizing
 * each from the item's orientation and the given height. bind must run before any click, because
 * onClick reads the lateinit list and relies on child index matching list index. All children
 * share this view as their click listener. A click either starts playback on that child, hands a
 * video's index to the callback, or opens the image preview. The share listener passed to
 * updateItemState is kept and reused when a later click starts playback.
 */
package app.creation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.util.UnstableApi
import app.feed.listeners.IndexCallback
import app.feed.share.ShareListener
import app.player.AudioVideoPlayerManager
import app.share.dpToPx
import app.share.openImagePreview
import app.ui.binding.ViewLinearBinding
import com.android.zero.R
import com.android.zero.creation.ui.CloseMediaView
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.User
import com.android.zero.models.ReactionRequireData

class MediaGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IStaggeredMediaView, View.OnClickListener {

    private var itemClickListener: ((Int) -> Unit)? = null
    val binding: ViewLinearBinding

    /**
     * Read once at construction and used only for the width of orientation 1 items.
     */
    private val screenWidth = resources.displayMetrics.widthPixels

    /**
     * Accessing this before bind throws UninitializedPropertyAccessException, and onClick reads
     * it.
     */
    lateinit var list: List<MediaItem>
    var user: User? = null
    var postId: String? = null
    var postTitle: String? = ""
    private var mainEntityId: String? = null
    override var postSource: String? = null
    /**
     * When null, clicks on videos fall through to the image preview like images.
     */
    private var indexCallback: IndexCallback? = null
    /**
     * Set only by updateItemState, then passed back into it when a click switches playback.
     */
    private var shareListener: ShareListener?=null

    init {
        // Attaching to this view lets the binding find its children on the next line.
        LayoutInflater.from(context).inflate(R.layout.four_image_view, this, true)
        binding = ViewLinearBinding.bind(this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    override fun setItemClickListener(listener: (Int) -> Unit) {
        itemClickListener = listener
    }

    @OptIn(UnstableApi::class)
    override fun bind(
        list: List<MediaItem>,
        user: User?,
        postId: String?,
        postTitle: String?,
        indexCallback: IndexCallback?,
        reactionRequireData: ReactionRequireData?,
        isControlVisible:Boolean,
        autoPlay: Boolean,
        itemHeight: Int?,
        isReadOnly: Boolean
    ) {
        this.indexCallback = indexCallback
        this.list = list
        this.user = user
        this.postId = postId
        this.postTitle = postTitle

        // Clearing first keeps rebinding from stacking old children, so child index stays equal to
        // list index.
        binding.contentLayout.removeAllViews()

        list.forEachIndexed { index, item ->
            val closeMediaView = CloseMediaView(context).apply {

                // Orientation 0 gives 150dp, 1 gives 70% of the screen width (1080px becomes
                // 756px), and any other value gives 200dp.
                val widthBasedOnAspectRatio = when (item?.mediaOrientation) {
                    0 -> this@MediaGridView.dpToPx(150f)
                    1 -> (screenWidth * 0.7).toInt()
                    else -> this@MediaGridView.dpToPx(200f)
                }
                // Height is itemHeight in dp, or 220dp when itemHeight is null.
                val layoutParams = LinearLayout.LayoutParams(
                    widthBasedOnAspectRatio,
                    this@MediaGridView.dpToPx((itemHeight ?: 220).toFloat())
                )
                // Only the second and later children get the start margin, so spacing appears
                // between items and not before the first.
                if (index>0)
                    layoutParams.marginStart = resources.getDimensionPixelSize(R.dimen.margin_8dp)
                this.setOnClickListener(this@MediaGridView)
                this@MediaGridView.binding.contentLayout.addView(this, layoutParams)
                bindMedia(item, 0, postId, reactionRequireData, isControlVisible)
            }
        }
    }

    override var mainEntityID: String?
        get() = mainEntityId
        set(value) {
            mainEntityId = value
        }

    @OptIn(UnstableApi::class)
    fun updateItemState(position: Int, shareListener: ShareListener?) {
        this.shareListener = shareListener
        binding.contentLayout.getChildAt(position).let {
            if (it is CloseMediaView) {
                it.playVideo(shareListener)
            }
        }
    }

    @OptIn(UnstableApi::class)
    override fun onClick(v: View?) {
        // v must be one of the children added in bind, so its index selects the matching item.
        val index = binding.contentLayout.indexOfChild(v)
        val item=list[index]
        val transitionName = "transitionName${index}}"
        // The same name goes to openImagePreview along with the view.
        v?.transitionName = transitionName
        onMediaClicked()

        val currentMediaId = AudioVideoPlayerManager.currentMediaId
        // If another media id is current and the clicked item is a video, playback starts on this
        // child and nothing else happens; with no current id, or with the same id, the code
        // continues.
        if (!currentMediaId.isNullOrEmpty() && currentMediaId != item?.id && item?.isVideo() == true) {
            updateItemState(index, shareListener)
            return
        }
        // Images always open the preview; videos report their index only when a callback is set.
        if (indexCallback != null && item?.isVideo() == true){
            indexCallback?.onIndexChanged(index)
        }else{
            context.openImagePreview(index, list, user, false, postId, postTitle, v, transitionName)
        }
    }
}
