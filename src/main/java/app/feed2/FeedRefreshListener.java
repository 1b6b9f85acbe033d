/*
 * Handles a pull-to-refresh gesture on the feed by clearing the refresh indicator and then asking
 * the fragment to reload its feed with a false flag.
 */
package app.feed2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.zero.feedv2.FeedFragment;

public final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FeedFragment fragment;

    public FeedRefreshListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        FeedFragment fragment = this.fragment;
        fragment.getBinding().pullToRefresh.setRefreshing(false);
        fragment.refreshFeed(false);
    }
}
