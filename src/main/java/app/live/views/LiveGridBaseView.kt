package app.live.views

import android.content.Context
import android.util.AttributeSet
import app.inlive.LiveGridItemView2Injector

/**
 * Hilt base of LiveGridItemView2 (what Hilt generates for an entry-point view): BaseGridItemView's
 * injection on construction, by the view component's injection of this view.
 */
abstract class LiveGridBaseView(context: Context, attrs: AttributeSet?) : BaseGridItemView(context, attrs) {

    override fun injectInto(component: Any) {
        (component as LiveGridItemView2Injector).injectLiveGridItemView2(this as LiveGridItemView2)
    }
}
