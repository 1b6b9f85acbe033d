/*
 * Long-click listener that passes the pressed view to ShortPostView.handleItemLongClick and
 * returns true, so the long click is treated as consumed.
 */
package app.feed;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ShortPostView shortPostView;

    public ItemLongClickListener(ShortPostView shortPostView) {
        this.shortPostView = shortPostView;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ShortPostView.handleItemLongClick(this.shortPostView, view);
        return true;
    }
}
