package app.widgetview

/**
 * Retry handler that hands reloading back to the owning card.
 */
class YoutubeCardRetryAction(private val owner: YoutubeCardView) : () -> Unit {

    /**
     * Handles the retry action by reloading the YouTube player.
     */
    override operator fun invoke() {
        owner.loadYouTubePlayer()
    }
}
