/*
 * Replaces its single child on each setMediaItems call with a layout chosen by item count, and
 * resizes a parent CardView to match. A list whose size is not exactly one, including null or
 * empty, gets a grid view with a 200 dp tall parent card. One item gets a single-item view that is
 * 300 dp tall when it is wider or expanded, and 200 dp otherwise. updateItem and
 * setOnItemClickListener forward to whichever view is current.
 */
package com.android.zero.creation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.OptIn
import androidx.cardview.widget.CardView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.media3.common.util.UnstableApi
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.User
import com.android.zero.models.ReactionRequireData
import app.creation.MediaGridView as FourImagesView
import app.creation.MediaItemView as SingleImageView
import app.creation.IStaggeredMediaView
import app.creation.MediaListConstraintView as ThreeImagesView
import app.creation.MediaListLinearView as TwoImagesView
import app.feed.share.ShareListener
import app.feed.listeners.IndexCallback
import app.share.dpToPx

/**
 * Hosts a single IStaggeredMediaView, which is replaced on every setMediaItems call.
 */
@StabilityInferred(parameters = 0)
class StaggeredMediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Null until the first setMediaItems call, so updateItem and setOnItemClickListener do nothing
     * before then.
     */
    private var mediaView: IStaggeredMediaView? = null

    @OptIn(UnstableApi::class)
    fun updateItem(index: Int, loadEffects: ShareListener?) {
        // The single-item case ignores index and needs its inner view to be a CloseMediaView. A
        // ThreeImagesView with an index outside 0 to 2 does nothing.
        when(mediaView){
            is SingleImageView -> ((mediaView as SingleImageView).view as CloseMediaView).playVideo(loadEffects)
            // Updating an item of the two and three image layouts ends in a NullPointerException
            is TwoImagesView -> throw NullPointerException()
            is ThreeImagesView -> when(index){
                0, 1, 2 -> throw NullPointerException()
            }
            is FourImagesView -> {
                (mediaView as FourImagesView).updateItemState(index,loadEffects)
            }
        }
    }

    @OptIn(UnstableApi::class)
    fun setMediaItems(mainEntityId: String?, mediaItems: List<MediaItem>?, isMediaWidthWider: Boolean, fromUser: User?, isExpandSinglePost: Boolean, mTitle: String?, mIndexCallback: IndexCallback?, reactionRequireData: ReactionRequireData?) {
        // Drops the previous layout so only one child is ever hosted.
        removeAllViews()
        // For example, null gives null != 1, and a three-item list gives 3 != 1, so both take the
        // grid branch.
        mediaView = if (mediaItems?.size != 1) {
            // Only a parent CardView is resized, to full width, 200 dp tall, with an 8 dp top
            // margin.
            if(parent is CardView) {
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    this.dpToPx(200f)
                )
                params.topMargin = this.dpToPx(8f)
                (parent as CardView).layoutParams = params
                (parent as CardView).requestLayout()
            }
            FourImagesView(context)
        } else {
            // The single-item card wraps its width, and only the height depends on the wider or
            // expanded flags.
            val params = if(parent is CardView && (isMediaWidthWider || isExpandSinglePost)) {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    this.dpToPx(300f)
                )
            }else{
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    this.dpToPx(200f)
                )
            }
            params.topMargin = this.dpToPx(8f)
            (parent as? CardView)?.layoutParams = params
            (parent as? CardView)?.requestLayout()
            SingleImageView(context)
        }
        mediaView?.mainEntityID = mainEntityId
        mediaView?.postSource = reactionRequireData?.postSource
        // The view is added even when mediaItems is null, and in that case it is left unbound.
        addView(mediaView as View)
        mediaItems?.let {
            mediaView?.bind(it,  fromUser, mainEntityId, mTitle, mIndexCallback,  reactionRequireData)
        }
    }

    /**
     * Reaches only the current view, so the listener has to be set again after each setMediaItems
     * call.
     */
    fun setOnItemClickListener(callback: (Int) -> Unit) {
        mediaView?.setItemClickListener(callback)
    }
}
