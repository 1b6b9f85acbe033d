/*
 * Feed widget that hosts profile tabs drawn with Compose. The constructor inflates the item
 * layout, requires its compose view and builds the binding right away. updateView then sets the
 * compose content to the tabs composable built from the given config. Listener and payload updates
 * do nothing.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.ui.binding.ComposeContainerBinding
import com.android.zero.R
import com.shuru.nearme.R.id as NearmeViewIds
import feed.widgets.ProfileTabsViewConfig

class ProfileTabsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, null), WidgetView<ProfileTabsViewConfig, WidgetListener>{

    val binding: ComposeContainerBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.profile_tabs_item,this,false)
        addView(view)
        // A layout lacking the compose view ID throws a NullPointerException naming the resource,
        // so the view cannot be constructed.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, NearmeViewIds.composeView)
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(NearmeViewIds.composeView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = ComposeContainerBinding(view as ConstraintLayout, view, composeView)
        // Params are set after inflation: full width, with the height wrapping the composed tabs.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)
    }
    override fun updateView(data: ProfileTabsViewConfig) {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view detaches.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeView.setContent {
            ProfileTabsComposable(data).invoke()
        }
    }

    override fun updateViewWithPayload(data: ProfileTabsViewConfig, payload: Any?) {

    }

    override fun updateListener(listener: WidgetListener) {
    }

}
