/*
 * Builds the YouTube card's control binding by inflating the card layout, attaching it to the
 * given YoutubeCardView and looking up each required child by ID. Every lookup fails fast with a
 * NullPointerException naming the missing resource, so a layout that drops or renames a view
 * crashes here rather than later. The class is itself a no-argument function returning the
 * binding. Each invocation inflates and adds a new copy of the layout.
 */
package app.widgetview

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.YouTubeControlsBinding
import com.android.zero.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class YoutubeCardInflater(
    private val context: Context,
    private val parent: YoutubeCardView
) : () -> YouTubeControlsBinding {

    override operator fun invoke(): YouTubeControlsBinding {
        // Because attachToRoot is false, the return value is the inflated layout's root rather
        // than parent, which the LinearLayout cast below relies on.
        val view = LayoutInflater.from(context).inflate(R.layout.youtube_card, parent, false)
        parent.addView(view)
        // findChildViewById searches the descendants of view. On a miss, getResourceName formats
        // the ID as package:id/name for the message.
        val playIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.playIcon)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.playIcon)}")
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.progressBar)}")
        val shareButton = ViewBindings.findChildViewById<TextView>(view, R.id.shareButton)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.shareButton)}")
        val shareButtonIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.shareButtonIcon)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.shareButtonIcon)}")
        val shareButtonLL = ViewBindings.findChildViewById<LinearLayout>(view, R.id.shareButtonLL)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.shareButtonLL)}")
        val speakerToggle = ViewBindings.findChildViewById<ImageView>(view, R.id.speakerToggle)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.speakerToggle)}")
        val thumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.thumbnail)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.thumbnail)}")
        // This ID comes from com.ralvovio resources rather than the app's R, so the layout's title
        // must carry that ID.
        val title = ViewBindings.findChildViewById<TextView>(view, com.ralvovio.R.id.title)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(com.ralvovio.R.id.title)}")
        val youtubePlayerView = ViewBindings.findChildViewById<YouTubePlayerView>(view, R.id.youtube_player_view)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.youtube_player_view)}")
        // The layout root must be a LinearLayout, or this cast throws ClassCastException. The
        // arguments must follow the constructor's parameter order.
        return YouTubeControlsBinding(
                view as LinearLayout, playIcon, progressBar,
                shareButton, shareButtonIcon, shareButtonLL,
                speakerToggle, thumbnail, title, youtubePlayerView
            )
        }
}
