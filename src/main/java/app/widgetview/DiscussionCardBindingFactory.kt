/*
 * Builds a DiscussionCardItemBinding by inflating discussion_card_item, adding it to the given
 * PromoCardView and looking up its composeView child. Because it implements Function0, it can be
 * passed wherever a no-argument producer is expected, such as lazy.
 */
package app.widgetview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.DiscussionCardItemBinding
import com.android.zero.R
import com.shuru.nearme.R as NearmeR

class DiscussionCardBindingFactory(private val context: Context, private val parent: PromoCardView)
  : Function0<DiscussionCardItemBinding> {

  override fun invoke(): DiscussionCardItemBinding {
    // attachToRoot is false, so the parent's layout params are used but the view must be added
    // explicitly; each invoke adds another child.
    val view: View =
      LayoutInflater.from(context).inflate(R.layout.discussion_card_item, parent, false)
    parent.addView(view)
    val id: Int = NearmeR.id.composeView
    val composeView = ViewBindings.findChildViewById<ComposeView>(view, id)
    // If the child is missing, the id's resource name goes into the exception message, and the
    // inflated view stays added to parent.
    if (composeView != null) {
      // The cast needs the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      val rootView = view as ConstraintLayout
      return DiscussionCardItemBinding(rootView, composeView)
    } else {
      val missingId = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $missingId")
    }
  }
}
