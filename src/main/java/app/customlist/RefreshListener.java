/*
 * Handles a pull-to-refresh on the custom list fragment. It first pauses the shared audio/video
 * player and then turns the refresh spinner on. Last, it gives SessionTracker.markSeenOnServer a
 * FeedRefreshAction built for the same fragment.
 */
package app.customlist;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.zero.analytics.SessionTracker;

import app.player.AudioVideoPlayerManager;
import app.ui.binding.CustomListFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CustomListFragment fragment;

    @Override
    public final void onRefresh() {
        CustomListFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AudioVideoPlayerManager.Companion playerCompanion = AudioVideoPlayerManager.Companion;
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        playerCompanion.getInstance(context).pausePlayer(false, true);
        // binding must already be set when a refresh fires; if it is null the call below throws,
        // and the throw null after it is never reached because that call always throws.
        CustomListFragmentBinding swipeFeedBinding = fragment.binding;
        if (swipeFeedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The spinner is switched on here, and nothing in this listener switches it off again.
        swipeFeedBinding.swipeRefresh.setRefreshing(true);
        SessionTracker.Companion companion = SessionTracker.Companion;
        FeedRefreshAction feedRefreshAction = new FeedRefreshAction(fragment);
        companion.markSeenOnServer(feedRefreshAction);
    }


    public RefreshListener(CustomListFragment customListFragment) {
        this.fragment = customListFragment;
    }
}
