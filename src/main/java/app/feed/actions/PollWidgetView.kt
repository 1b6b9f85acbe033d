/*
 * Feed widget that renders a poll card with Compose inside a classic view hierarchy. The layout is
 * inflated lazily when the binding is first read, so nothing is added to this view until
 * updateView runs. updateView posts the poll's data config to the view model, then sets Compose
 * content that reads from that same view model. The click, payload and listener hooks are empty.
 */
package app.feed.actions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.feed.listeners.WidgetListener
import app.ui.binding.ComposeOverlayBinding
import app.ui.compose.PollCardView
import com.android.zero.R
import com.android.zero.feed.domain.data.PollWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig
import com.android.zero.viewmodels.PollViewModel
import com.shuru.nearme.R.id as NearmeViewIds

class PollWidgetView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyle: Int=0) : LinearLayout(context, null),WidgetView<WidgetViewConfig?, WidgetListener?>, View.OnClickListener{

    /**
     * Inflates the poll card layout, adds it as this view's child and wraps it together with its
     * compose view. A layout lacking the compose view ID fails with a NullPointerException naming
     * the missing resource.
     */
    private val binding by lazy {
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.poll_card_item, this, false)
            .apply { addView(this) }
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, NearmeViewIds.composeView)
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(NearmeViewIds.composeView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        ComposeOverlayBinding(view as ConstraintLayout, composeView)
    }

    val viewModel: PollViewModel = PollViewModel()

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    override fun updateView(data: WidgetViewConfig?) {
        val conf = data as PollWidgetViewConfig
        // postValue hands the value to the main thread asynchronously rather than setting it at
        // once.
        viewModel.dataConfig.postValue(conf.pollWidgetDataConfig)
        binding.composeImage.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                PollCardView(viewModel)
            }
        }
    }

    override fun updateViewWithPayload(data: WidgetViewConfig?, payload: Any?) {

    }

    override fun onClick(v: View?) {

    }

    override fun updateListener(listener: WidgetListener?) {

    }

}
