/*
 * RecyclerView holder whose item view is the widget's own view; the holder also keeps the widget
 * itself.
 */
package app.feed.tab;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.base.BaseWidget;

public class WidgetViewHolder extends RecyclerView.ViewHolder {
    public BaseWidget widget;

    public WidgetViewHolder(BaseWidget widget) {
        super(widget.getWidgetView());
        this.widget = widget;
    }
}
