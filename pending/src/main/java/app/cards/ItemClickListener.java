package app.cards;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a suggestion item click to the parent's listener with the holder's position.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final MediaPostComposable parent;
    public final MediaPostComposable.SuggestionViewHolder holder;

    public ItemClickListener(MediaPostComposable mediaPostComposable, MediaPostComposable.SuggestionViewHolder suggestionViewHolder) {
        this.parent = mediaPostComposable;
        this.holder = suggestionViewHolder;
    }

    @Override
    public final void onClick(View view) {
        MediaPostComposable this$0 = this.parent;
        MediaPostComposable.SuggestionViewHolder this$1 = this.holder;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this$1, "this$1");
        // The absolute adapter position counts across the whole adapter and is
        // RecyclerView.NO_POSITION (-1) when the holder has none.
        this$0.listener.onItemClick(this$1.getAbsoluteAdapterPosition());
    }
}
