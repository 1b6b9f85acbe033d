package app.creation

import android.view.View
import android.widget.FrameLayout
import app.animation.ListenerRegistry

/**
 * Ignores inflation events. The nullable registry and container are never read.
 */
class ZoomLayoutStubListener : ListenerRegistry.Listener {
    override fun onLayoutInflated(registry: ListenerRegistry?, container: View?, zoomLayout: FrameLayout) {
        // Stub implementation - does nothing
    }
}
