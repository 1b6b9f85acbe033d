/*
 * Shows a fixed list of WidgetViewConfig in a RecyclerView. View types and binding go to a
 * WidgetViewDelegate, which looks configs up by position in that list. onCreateViewHolder turns
 * each view type into a widget through WidgetFactory, using the delegate's context and listener,
 * and wraps it in a WidgetViewHolder.
 */
package feed.widget

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.actions.WidgetFactory
import app.feed.listeners.BaseCommentReactionListener
import app.feed.tab.WidgetViewHolder
import com.android.zero.feed.domain.data.WidgetViewConfig

class WidgetAdapter(
    context: Context,
    private val mItems: List<WidgetViewConfig>,
    listener: BaseCommentReactionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The lambda indexes mItems directly, so an out-of-range position throws instead of yielding
     * null.
     */
    private val delegate = WidgetViewDelegate(context, listener) { mItems[it] }

    override fun getItemViewType(position: Int): Int {
        return delegate.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the config's typeInt, so WidgetFactory picks the widget kind from it.
        val widget = WidgetFactory.createWidget(viewType, delegate.context, delegate.factory)
        return WidgetViewHolder(widget)
    }

    override fun getItemCount(): Int = mItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as WidgetViewHolder
        delegate.bindWidget(h, position)
    }

    /**
     * A non-empty payload list updates the widget in place; an empty one falls back to a full
     * bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        val h = holder as WidgetViewHolder
        delegate.bindWidgetWithPayload(h, position, payloads)
    }
}
