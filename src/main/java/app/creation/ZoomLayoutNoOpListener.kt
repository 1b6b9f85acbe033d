package app.creation

import android.view.View
import android.widget.FrameLayout
import com.aghajari.zoomhelper.ZoomHelper

/**
 * Ignores every inflation callback. The helper and the zoomable view are never read.
 */
class ZoomLayoutNoOpListener : ZoomHelper.OnZoomLayoutCreatorListener {
    override fun onZoomLayoutCreated(zoomHelper: ZoomHelper, zoomableView: View, zoomLayout: FrameLayout) {
        // No-op implementation
    }
}
