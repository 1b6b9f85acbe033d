/*
 * Produces a MarketCardItemBinding for MarketCardView by inflating market_card_item, adding it to
 * the parent and wrapping the root together with its composeView child. As a Function0 it serves
 * as the initializer of that view's lazy binding, so it runs once, on first access.
 */
package app.widgetview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.MarketCardItemBinding
import com.android.zero.R
import com.shuru.nearme.R as NearmeR

class MarketCardBindingFactory(private val context: Context, private val parent: MarketCardView)
  : Function0<MarketCardItemBinding> {

  override fun invoke(): MarketCardItemBinding {
    val view: View =
      LayoutInflater.from(context).inflate(R.layout.market_card_item, parent, false)
    // The view is added here rather than by inflate, because inflate was called with attachToRoot
    // false.
    parent.addView(view)
    val id: Int = NearmeR.id.composeView
    val composeView = ViewBindings.findChildViewById<ComposeView>(view, id)
    if (composeView != null) {
      val rootView = view as ConstraintLayout
      return MarketCardItemBinding(rootView, composeView)
    } else {
      // getResourceName gives the full package:type/name form of the id for the message.
      val missingId = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
