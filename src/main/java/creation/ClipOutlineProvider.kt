package creation

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Round outline for the record button: an oval filling the view, which also shapes its shadow. */
class ClipOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, view.width, view.height)
    }
}
