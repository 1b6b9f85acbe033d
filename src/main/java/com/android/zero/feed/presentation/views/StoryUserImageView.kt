/*
 * StoryUserImageView draws a user avatar inside a gradient ring. It shows either the user's image,
 * circle-cropped, or a badge with the initials on one of three colour backgrounds. bindUser
 * converts the size from dp to px, loads the image or initials, applies the user's gradient and
 * wires the tap. loadImage ends by calling applyGradient(null), which resets the ring. So bindUser
 * must call applyGradient(user.gColor) after loading, or the user's colours would be lost.
 */
package com.android.zero.feed.presentation.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ui.binding.ConstraintImageTextBinding
import com.android.zero.R
import com.android.zero.feed.data.models.GradientColour
import com.android.zero.feed.data.models.User
import app.helpers.loadImage
import app.share.setOnDebouncedClickListener
import app.share.dpToPx
import app.share.hideView
import app.share.makeVisible
import app.feed.story.OpenProfileOrImagePreviewAction
import app.feed.story.StoryUserImageVisibilityListener
import com.bumptech.glide.load.resource.bitmap.CircleCrop as BitmapTransform

class StoryUserImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The index into these three backgrounds is derived from the initials' hash code (see
     * loadImage).
     */
    val backgroundDrawables = intArrayOf(
        R.drawable.circular_pink_bg,
        R.drawable.circular_green_bg,
        R.drawable.circular_yellow_bg
    )

    lateinit var binding: ConstraintImageTextBinding

    /**
     * The view sets its own wrap-content LinearLayout params. It inflates without attaching, adds
     * the child itself, then binds to it.
     */
    init {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val childView = LayoutInflater.from(context).inflate(R.layout.story_user_image_view, this, false)
        addView(childView)
        binding = ConstraintImageTextBinding.bind(childView)
    }

    fun applyGradient(gc: GradientColour?) {
        // A 1.5 dp padding lets the gradient background show around the content as a ring.
        val gradientStroke = this.dpToPx(1.5f)
        if (gc != null) {
            // A null or unparsable colour becomes 0, which is fully transparent in ARGB.
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    try { gc.sColor?.let { Color.parseColor(it) } ?: 0 } catch (e: Exception) { 0 },
                    try { gc.eColor?.let { Color.parseColor(it) } ?: 0 } catch (e: Exception) { 0 })
            )
            // A radius of 200 rounds an avatar-sized box into a circle.
            gradient.cornerRadius = 200f
            binding.clContainer.setPadding(gradientStroke, gradientStroke, gradientStroke, gradientStroke)
            binding.clContainer.background = gradient
        } else {
            // With no user gradient, a fixed vertical gradient is used with zero padding, so no
            // ring shows.
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(resources.getColor(R.color.red_dark), resources.getColor(R.color.green_light))
            )
            gradient.cornerRadius = 200f
            binding.clContainer.setPadding(0, 0, 0, 0)
            binding.clContainer.background = gradient
        }


    }

    // Callers bind through the view itself (view.bindUser(user, size)); this hands the view to the companion form.
    fun bindUser(user: User, size: Int, isLoggedInUser: Boolean = true, source: String? = null, enableClick: Boolean = true) =
        Companion.bindUser(this, user, size, isLoggedInUser, source, enableClick)

    // Callers load through the view itself (view.loadImage(url, initials, sizePx, placeholder, textSize = ...)).
    fun loadImage(imageUrl: String?, userInitials: String?, sizePx: Int, placeHolderResId: Int?, textSize: Float) =
        Companion.loadImage(this, imageUrl, userInitials, sizePx, placeHolderResId, null, textSize)

    companion object {
        fun bindUser(
            storyUserImageView: StoryUserImageView,
            user: User,
            size: Int,
            isLoggedInUser: Boolean = true,
            source: String? = null,
            enableClick: Boolean = true) {
            val sizeInPx = storyUserImageView.dpToPx(size.toFloat())
            loadImage(
                storyUserImageView,
                imageUrl = user.imageUrl,
                userInitials = user.getInitials(),
                sizePx = sizeInPx,
                placeHolderResId = R.drawable.dummy_profile_filled,
                bitmap = null)

            // This must follow loadImage, which resets the gradient to the default.
            storyUserImageView.applyGradient(user.gColor)

            if (enableClick) {
                val action = OpenProfileOrImagePreviewAction(
                    isLoggedInUser,
                    user, source
                )
                // The debounced click opens the profile or an image preview and is set only when
                // enableClick is true.
                storyUserImageView.binding.clContainer.setOnDebouncedClickListener(onClick = action)
            }
        }

        fun loadImage(
            storyUserImageView: StoryUserImageView,
            imageUrl: String?,
            userInitials: String?,
            sizePx: Int,
            placeHolderResId: Int? = null,
            bitmap: Bitmap?,
            textSize: Float = 15f,
            showUserInitials: Boolean = true
        ) {
            // With neither an image URL nor initials, the whole view is hidden.
            if (imageUrl == null && userInitials == null) {
                storyUserImageView.visibility = View.GONE
            } else {
                storyUserImageView.visibility = View.VISIBLE
                // Kotlin's % keeps the sign, so adding the size and taking % again gives 0..2. For
                // example, a hash of -7 gives -7 % 3 = -1, then -1 + 3 = 2, and 2 % 3 = 2. Null
                // initials use 0.
                val backGroundDrawableIndex = ((userInitials?.hashCode()
                    ?: 0) % storyUserImageView.backgroundDrawables.size + storyUserImageView.backgroundDrawables.size
                        ) % storyUserImageView.backgroundDrawables.size
                // The index is always in range here, so the initials are always styled.
                if (backGroundDrawableIndex in 0 until storyUserImageView.backgroundDrawables.size) {
                    storyUserImageView.binding.userInitials.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                    storyUserImageView.binding.userInitials.text = userInitials
                    storyUserImageView.binding.userInitials.setBackgroundResource(storyUserImageView.backgroundDrawables[backGroundDrawableIndex])
                }
                var mPlaceHolderResId = placeHolderResId
                // Non-empty initials drop the placeholder, so the initials show instead of the
                // default profile picture.
                if (!TextUtils.isEmpty(userInitials)) {
                    mPlaceHolderResId = null
                }

                val ivImageThumbnail = storyUserImageView.binding.userImage

                ivImageThumbnail.makeVisible()

                // A non-empty URL is loaded circle-cropped at sizePx by sizePx, with its own
                // placeholder. StoryUserImageVisibilityListener gets this view.
                if (!TextUtils.isEmpty(imageUrl)) {
                    loadImage(
                        imageView = storyUserImageView.binding.userImage,
                        thumbnail = imageUrl,
                        transformation = BitmapTransform(),
                        imageViewWidth = sizePx,
                        imageViewHeight = sizePx,
                        placeHolderResId = R.drawable.circular_drawable_with_radius,
                        imageVisibilityListener = StoryUserImageVisibilityListener(storyUserImageView)
                    )
                } else {
                    // With no URL, the placeholder shows. When there is no placeholder, the image
                    // hides and only the initials remain.
                    if (mPlaceHolderResId != null) {
                        storyUserImageView.binding.userImage.setImageResource(mPlaceHolderResId)
                    } else {
                        storyUserImageView.binding.userImage.hideView()
                    }
                }

                storyUserImageView.applyGradient(null)

                // The initials badge sits in the layout with the image, and this flag alone
                // decides if it shows.
                if (showUserInitials) {
                    storyUserImageView.binding.userInitials.makeVisible()
                } else {
                    storyUserImageView.binding.userInitials.hideView()
                }
            }
        }
    }
	
}
