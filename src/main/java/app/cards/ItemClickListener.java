/*
 * An item view's click reaches the adapter's listener together with the holder's absolute adapter
 * position, which is read when the click happens.
 */
package app.cards;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards an item click to the parent's listener with the holder's position.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ItemsAdapter parent;
    public final ItemsAdapter.ItemViewHolder holder;

    public ItemClickListener(ItemsAdapter itemsAdapter, ItemsAdapter.ItemViewHolder itemViewHolder) {
        this.parent = itemsAdapter;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ItemsAdapter this$0 = this.parent;
        ItemsAdapter.ItemViewHolder this$1 = this.holder;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this$1, "this$1");
        // The position is looked up on each click rather than stored, so it follows moved items.
        // For a holder no longer bound it can be RecyclerView.NO_POSITION (-1), and the listener
        // gets that value unchecked.
        this$0.getListener().onItemClick(this$1.getAbsoluteAdapterPosition());
    }
}
