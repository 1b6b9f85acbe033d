/*
 * Grid tile for a live participant. It inflates its layout, binds each required child view by
 * hand, then places a newly created surface view inside the liveSurface frame. bindUser then fills
 * in the name and the avatar; the local participant gets a "(You)" suffix and a gray card. The
 * remaining setters toggle single child views or recolor the card.
 */
package app.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.share.setGradientBackground
import app.surface.createSurfaceView
import app.share.hideView
import app.share.makeVisible
import app.ui.binding.CustomLiveGridItemBinding
import com.android.zero.R
import com.android.zero.common.views.ZeroTextViewBold
import com.android.zero.feed.data.models.User
import com.android.zero.feed.presentation.views.StoryUserImageView

/**
 * local picks the kind of surface that createSurfaceView builds, while bindUser takes its own
 * local flag and leaves this one unchanged.
 */
class LiveGridItemView(context: Context, attrs: AttributeSet?, var local: Boolean) :
    BaseGridItemView(context, attrs), View.OnClickListener {

    /**
     * Set only by bindUser; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var user: User
    var videoRunning=false
    val binding: CustomLiveGridItemBinding
    lateinit var surfaceView: SurfaceView
    lateinit var name: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_live_grid_item, this)

        // Every child view of the layout is required; the first missing one is reported by its resource name
        binding = run {
            // missingId is updated before each lookup, so at the throw it holds the id of the view
            // that came back null.
            var missingId = R.id.customViewLiveGridItem
            val cardView = ViewBindings.findChildViewById<CardView>(this, missingId)
            if (cardView != null) {
                missingId = R.id.live_surface
                val liveSurface = ViewBindings.findChildViewById<FrameLayout>(this, missingId)
                if (liveSurface != null) {
                    missingId = R.id.micStatus
                    val micStatus = ViewBindings.findChildViewById<ImageView>(this, missingId)
                    if (micStatus != null) {
                        missingId = R.id.name
                        val nameView = ViewBindings.findChildViewById<ZeroTextViewBold>(this, missingId)
                        if (nameView != null) {
                            missingId = R.id.user_image
                            val userImage = ViewBindings.findChildViewById<StoryUserImageView>(this, missingId)
                            if (userImage != null) {
                                return@run CustomLiveGridItemBinding(
                                    this,
                                    cardView,
                                    liveSurface,
                                    micStatus,
                                    nameView,
                                    userImage,
                                )
                            }
                        }
                    }
                }
            }
            // For example, a layout without micStatus fails here with a name of the form
            // "com.android.zero:id/micStatus".
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        this.local = local
        // Starting color of the card; bindUser turns it gray for the local user, and setSurfaceBg
        // can replace it.
        binding.customViewLiveGridItem.setCardBackgroundColor(resources.getColor(R.color.description_color_black))

        binding.micStatus.setGradientBackground(R.color.white, 100, 0, 0)

        binding.name.setGradientBackground(R.color.transparent, 10, 0, 0)
        // Created after binding so it can be added to liveSurface, using the constructor's local
        // flag.
        surfaceView = createSurfaceView(context, this.local)
        // A generated id does not clash with the layout's resource ids.
        surfaceView.id = View.generateViewId()
        binding.liveSurface.addView(
            surfaceView,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    fun setNameVisible(visible: Boolean) {
        if(visible) binding.name.makeVisible() else binding.name.hideView()
    }

    fun setLiveSurfaceVisible(visible: Boolean) {
        binding.micStatus.visibility = if(visible)View.VISIBLE else View.INVISIBLE
    }

    fun setMicStatusVisible(visible: Boolean) {
        if (visible){
            binding.liveSurface.visibility = View.GONE
            binding.userImage.visibility = View.VISIBLE
        }else{
            binding.userImage.visibility = View.GONE
            binding.liveSurface.visibility = View.VISIBLE
        }
    }

    fun setSurfaceLayoutVisible(visible: Boolean) {
        binding.micStatus.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Stores the user, writes the label and loads the avatar at size 50.
     */
    fun bindUser(userDetails: User, local: Boolean) {
        this.user = userDetails
        if (local) {
            binding.customViewLiveGridItem.setCardBackgroundColor(resources.getColor(R.color.gray_636363))
            // For example, a user named N on this device is labelled "N (You)", while a remote
            // user shows just the name.
            binding.name.text = "${userDetails.name} (You)"
        } else {
            binding.name.text = user.name
        }
        binding.userImage.bindUser(this.user, 50, false)
        // Removes the avatar container's own click listener.
        binding.userImage.binding.clContainer.setOnClickListener(null)


    }

    /**
     * Takes a resolved color int, not a resource id like the R.color lookups above.
     */
    fun setSurfaceBg(colors: Int) {
        binding.customViewLiveGridItem.setCardBackgroundColor(colors)
    }

    override fun onClick(v: View?) {
    }

    companion object {
        val DEFAULT_STATE = 0
    }
}
