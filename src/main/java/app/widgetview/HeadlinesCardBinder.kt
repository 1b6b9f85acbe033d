/*
 * Inflates the headlines card layout, attaches it to the parent HeadlinesCardWidgetView and
 * returns a MediaCardBinding over it. Each call inflates and adds another child, so calling it
 * twice leaves two copies in the parent. The three required children are looked up in a fixed
 * order, and the first one missing aborts with an exception instead of returning a partial
 * binding.
 */
package app.widgetview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.MediaCardBinding
import com.android.zero.creation.ui.CloseMediaView

class HeadlinesCardBinder(
    val context: Context,
    val parent: HeadlinesCardWidgetView
) : Function0<MediaCardBinding> {

    override fun invoke(): MediaCardBinding {
        val inflater = LayoutInflater.from(this.context)
        val c: ViewGroup = parent
        // Passing the parent with attachToRoot false makes the parent supply the root's layout
        // params, while attachment happens explicitly on the next step.
        val view = inflater.inflate(
            com.android.zero.R.layout.headlines_card_item_view,
            c,
            false
        )

        c.addView(view)
        // lookupId holds the ID being looked up, so the exception names the first missing view.
        var lookupId = com.shuru.nearme.R.id.composeView

        val composeView = ViewBindings.findChildViewById<ComposeView>(view, com.shuru.nearme.R.id.composeView)
        if (composeView != null) {
            lookupId = com.android.zero.R.id.mediaView

            val mediaView =
                ViewBindings.findChildViewById<CloseMediaView>(view, com.android.zero.R.id.mediaView)
            if (mediaView != null) {
                lookupId = com.android.zero.R.id.mediaViewCard

                val mediaViewCard =
                    ViewBindings.findChildViewById<CardView>(view, com.android.zero.R.id.mediaViewCard)
                if (mediaViewCard != null) {
                    // Assumes the layout root is a ConstraintLayout; any other root throws
                    // ClassCastException.
                    return MediaCardBinding(
                        view as ConstraintLayout,
                        composeView,
                        mediaView,
                        mediaViewCard
                    )
                }
            }
        }

        // Reached only when a lookup returned null. For example, if composeView was found but
        // mediaView was not, lookupId still holds mediaView's ID, and the message names mediaView.
        val resourceName = view.resources.getResourceName(lookupId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
