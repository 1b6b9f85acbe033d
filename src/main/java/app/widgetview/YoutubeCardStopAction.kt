package app.widgetview

import app.player.AudioVideoPlayerManager
import app.widgetview.YoutubeCardView.Companion.updateSpeakerIcon

class YoutubeCardStopAction(private val owner: YoutubeCardView) : () -> Unit {

    /**
     * Toggles the speaker state and refreshes the speaker icon.
     */
    override operator fun invoke() {
        AudioVideoPlayerManager.getInstance(owner.context).toggleSpeaker()
        // The icon is refreshed after the toggle so it shows the new mute state.
        owner.updateSpeakerIcon()
    }
}
