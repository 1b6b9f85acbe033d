package app.surface

import android.content.Context
import android.view.SurfaceView
import org.webrtc.SurfaceViewRenderer

/**
 * The renderer view a live tile shows video in (the RTC engine draws into a SurfaceViewRenderer);
 * the local camera preview is mirrored.
 */
fun createSurfaceView(context: Context, local: Boolean): SurfaceView {
    val renderer = SurfaceViewRenderer(context)
    renderer.setMirror(local)
    return renderer
}
