package app.ui.quotes

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import app.player.AudioVideoPlayerManager

class ContextDisposableEffect(
    private val context: Context
) : DisposableEffectResult {
    /**
     * Leaving composition pauses the player obtained for this context.
     */
    override fun dispose() {
        val audioManager = AudioVideoPlayerManager
        audioManager.getInstance(context).pausePlayer()
    }
}
