package app.creation

import android.view.View
import android.widget.FrameLayout
import com.aghajari.zoomhelper.ZoomHelper

/**
 * Ignores inflation events. The helper and the zoomable view are never read.
 */
class ZoomLayoutStubListener : ZoomHelper.OnZoomLayoutCreatorListener {
    override fun onZoomLayoutCreated(zoomHelper: ZoomHelper, zoomableView: View, zoomLayout: FrameLayout) {
        // Stub implementation - does nothing
    }
}
