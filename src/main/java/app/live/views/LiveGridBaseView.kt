package app.live.views

import android.content.Context
import android.util.AttributeSet
import app.inlive.LiveHostGridItemViewInjector

/**
 * Hilt base of LiveHostGridItemView (what Hilt generates for an entry-point view): BaseGridItemView's
 * injection on construction, by the view component's injection of this view.
 */
abstract class LiveGridBaseView(context: Context, attrs: AttributeSet?) : BaseGridItemView(context, attrs) {

    override fun injectInto(component: Any) {
        (component as LiveHostGridItemViewInjector).injectLiveHostGridItemView(this as LiveHostGridItemView)
    }
}
