/*
 * Shows a comment card in a feed widget by hosting Compose content inside an inflated layout. The
 * constructor inflates comment_card_item, attaches it and keeps its binding. The public updateView
 * narrows the generic config and passes it to the private overload, which sets the Compose
 * content. Tapping the card opens the comment through a deep link built from the card data's id.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.feed.actions.WidgetView
import app.ui.binding.CommentCardItemBinding
import com.android.zero.R
import com.android.zero.feed.domain.data.WidgetViewConfig
import app.ui.compose.CommentWidgetCard.CommentCardUi
import app.feed.listeners.WidgetListener
import app.permission.DeepLinkHandler
import feed.widgets.CommentCardViewConfig

class CommentCardView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener> {

    private val binding: CommentCardItemBinding

    init {
        // attachToRoot is false, so inflate returns the child itself; addView then attaches it and
        // the binding wraps that child rather than this layout.
        val view = LayoutInflater.from(context).inflate(R.layout.comment_card_item, this, false)
        addView(view)
        binding = CommentCardItemBinding.bind(view)

        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun updateView(dataConfig: CommentCardViewConfig) {
        binding.composeView.apply {
            // Dispose the Composition when ComposeView's lifecycle is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CommentCardUi(dataConfig.commentCardDataConfig) {
                    // For an id of 42 the route becomes /post/42?type=comment.
                    DeepLinkHandler.handleDeepLink("/post/${dataConfig.commentCardDataConfig.id}?type=comment")
                }
            }
        }
    }

    override fun updateView(dataConfig: WidgetViewConfig) {
        // The cast throws ClassCastException if the caller passes any other WidgetViewConfig
        // subtype.
        updateView(dataConfig as CommentCardViewConfig)
    }

    override fun updateViewWithPayload(dataConfig: WidgetViewConfig, payload: Any?) {

    }

    override fun updateListener(dataConfig: WidgetListener) {

    }
}
