/*
 * Shows a loading row by inflating the progress bar layout into itself and checking at
 * construction that its progress bar child exists. updateListener keeps the listener as a
 * CommentTarget, and updateView accepts only a PageLoadingWidgetViewConfig.
 */
package app.feed.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.feed.listeners.CommentTarget
import app.feed.listeners.WidgetListener
import com.android.zero.R
import com.android.zero.feed.domain.data.PageLoadingWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class PageLoadingWidgetView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context,null), WidgetView<WidgetViewConfig, WidgetListener> {
    var listener: CommentTarget? = null

    init {
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val view = LayoutInflater.from(context).inflate(R.layout.progress_bar, this, false)
        addView(view)
        // The id comes from com.facebook.R, so the layout must use that library's resource id; if
        // no child has it, construction throws NullPointerException naming the id.
        if (ViewBindings.findChildViewById<ProgressBar>(view, com.facebook.R.id.progress_bar) == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources()
                .getResourceName(com.facebook.R.id.progress_bar))
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        val rootView = view as ConstraintLayout
    }

    override fun updateListener(_listener: WidgetListener) {
        // Throws ClassCastException for a listener that is not a CommentTarget.
        this.listener = _listener as CommentTarget?
    }

    override fun updateViewWithPayload(payload: WidgetViewConfig, extra: Any?) {
        payload as PageLoadingWidgetViewConfig
    }

    override fun updateView(uiData: WidgetViewConfig) {
        // Throws ClassCastException for any other config subtype.
        var data = uiData as PageLoadingWidgetViewConfig

        // The load state is read but not shown by this widget
        data.loadState
    }
}
