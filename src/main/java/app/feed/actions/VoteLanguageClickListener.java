/*
 * Two click handlers, selected by type. Type 0 toggles the current user's upvote on a comment
 * through the widget's listener. Any other value moves the selection in a language list. Both
 * branches cast target, extra and target2 to fixed types, so the objects passed in must match the
 * type.
 */
package app.feed.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.creation.models.LanguageModel;
import com.android.zero.feed.data.models.CommentWidgetDataConfig;
import com.android.zero.feed.domain.data.CommentWidgetViewConfig;

import app.feed.listeners.BaseCommentReactionListener;
import app.profile.LanguageAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class VoteLanguageClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;
    public final Object target2;

    public VoteLanguageClickListener(Object target, Object extra, Object target2, int type) {
        this.type = type;
        this.target = target;
        this.extra = extra;
        this.target2 = target2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.type == 0) {
            CommentWidgetDataConfig dataConfig = (CommentWidgetDataConfig) this.target;
            CommentWidgetView widgetView = (CommentWidgetView) this.extra;
            CommentWidgetViewConfig viewConfig = (CommentWidgetViewConfig) this.target2;
            // A second tap on an upvote takes it back
            if (Intrinsics.areEqual(dataConfig.getCurrentUserReaction(), "upvote")) {
                BaseCommentReactionListener listener = widgetView.getListener();
                if (listener != null) {
                    listener.removeCommentReaction(dataConfig.getId(), "upvote", new CommentVoteToggleHandler(widgetView, viewConfig));
                }
            } else {
                BaseCommentReactionListener listener = widgetView.getListener();
                if (listener != null) {
                    listener.sendCommentReaction(dataConfig.getId(), "upvote", new CommentUpvoteHandler(widgetView, viewConfig));
                }
            }
        } else {
            LanguageAdapter adapter = (LanguageAdapter) this.target;
            RecyclerView.ViewHolder holder = (LanguageAdapter.LanguageViewHolder) this.extra;
            LanguageModel languageModel = (LanguageModel) this.target2;
            // Tapping the row that is already selected does nothing. Example: with 2 selected, a
            // tap on row 5 redraws row 2, sets the selection to 5, redraws row 5 and passes that
            // row's model to the listener.
            if (adapter.getSelectedPosition() != holder.getBindingAdapterPosition()) {
                // The old position is refreshed before it is overwritten, because after the next
                // line getSelectedPosition returns the new one.
                adapter.notifyItemChanged(adapter.getSelectedPosition());
                adapter.setSelectedPosition(holder.getBindingAdapterPosition());
                adapter.notifyItemChanged(adapter.getSelectedPosition());
                adapter.getListener().onLanguageSelected(languageModel);
            }
        }
    }
}
