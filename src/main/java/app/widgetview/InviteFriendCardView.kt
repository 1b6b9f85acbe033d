/*
 * Hosts the InviteFriendCard composable in a full-width FrameLayout feed widget. Construction runs
 * StartupHelper.init, creates a view model and sets layout params. The binding is inflated lazily
 * on the first updateView, which adds the card layout as a child. Payload and listener updates are
 * ignored, so every new config has to arrive through updateView.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.cards.StartupHelper
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.ui.binding.InviteFriendCardBinding
import app.ui.compose.InviteFriendCard
import com.android.zero.viewmodels.InviteFriendViewModel
import feed.widgets.InviteFriendViewConfig

class InviteFriendCardView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
  FrameLayout(context, null), WidgetView<InviteFriendViewConfig, WidgetListener> {

  // Property initializers and init blocks run in source order, so this call runs before the view
  // model below is created.
  init {
    StartupHelper.init(context)
  }

  // The factory constructs the instance directly, so it is not kept in any ViewModelStore and each
  // view gets its own.
  private val viewModel = ViewModelProvider.NewInstanceFactory().create(InviteFriendViewModel::class.java)

  private val binding: InviteFriendCardBinding by lazy(InviteFriendBindingFactory(context, this))

  init {
    this.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun updateView(widgetConfig: InviteFriendViewConfig) {
    binding.composeView.apply {
      // Composition is disposed when the view tree's lifecycle owner is destroyed, not when the
      // view detaches.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        InviteFriendCard(
          inviteFriendDataConfig = widgetConfig.inviteFriendDataConfig,
          viewModel = viewModel
        )
      }
    }
  }

  override fun updateViewWithPayload(payloadViewConfig: InviteFriendViewConfig, payloadData: Any?) { }

  override fun updateListener(listener: WidgetListener) { }
}
