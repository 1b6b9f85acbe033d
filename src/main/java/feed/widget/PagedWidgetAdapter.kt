/*
 * Shows paged WidgetViewConfig items as widgets. It hands view-type lookup and binding to a
 * WidgetViewDelegate, which reads items back through getItem. Each holder wraps a widget that
 * WidgetFactory builds from the view type and the delegate's context and factory.
 */
package feed.widget

import android.content.Context
import android.view.ViewGroup
import app.feed.actions.WidgetFactory
import app.feed.listeners.BaseViewListener
import app.feed.tab.WidgetViewHolder

class PagedWidgetAdapter(context: Context, listener: BaseViewListener?) : PagingWidgetAdapter(
    WidgetDiffCallback()
) {

    val helper = WidgetViewDelegate(context,listener){
        getItem(it)
    }

    override fun getItemViewType(position: Int): Int {
        return helper.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        helper.bindWidget(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        val widget = WidgetFactory.createWidget(viewType, helper.context,helper.factory)
        return WidgetViewHolder(widget)
    }

    override fun onViewRecycled(holder: WidgetViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(
        holder: WidgetViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The payloads here hold new WidgetViewConfig objects, because WidgetDiffCallback returns
        // the new item as the change payload.
        helper.bindWidgetWithPayload(holder,position,payloads)
    }
}
