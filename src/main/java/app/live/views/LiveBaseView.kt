package app.live.views

import android.content.Context
import android.util.AttributeSet
import app.inlive.LiveGridCustomViewInjector
import com.android.zero.live.inlive.presentation.LiveGridCustomView

/**
 * Hilt base of LiveGridCustomView (what Hilt generates for an entry-point view): BaseGridItemView's
 * injection on construction, by the view component's injection of this view.
 */
abstract class LiveBaseView(context: Context, attrs: AttributeSet?) : BaseGridItemView(context, attrs) {

    override fun injectInto(component: Any) {
        (component as LiveGridCustomViewInjector).injectLiveGridCustomView(this as LiveGridCustomView)
    }
}
