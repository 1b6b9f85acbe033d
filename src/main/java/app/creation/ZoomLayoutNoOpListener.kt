package app.creation

import android.view.View
import android.widget.FrameLayout
import app.animation.ListenerRegistry

/**
 * Ignores every inflation callback. The nullable registry and container are never read.
 */
class ZoomLayoutNoOpListener : ListenerRegistry.Listener {
    override fun onLayoutInflated(registry: ListenerRegistry?, container: View?, zoomLayout: FrameLayout) {
        // No-op implementation
    }
}
