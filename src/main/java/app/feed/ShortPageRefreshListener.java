/*
 * Pull-to-refresh handler for ShortPageFragment. It turns off the SwipeRefreshLayout spinner at
 * once, then asks the fragment to refresh its feed with the argument false.
 */
package app.feed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.zero.short_page.ShortPageFragment;

public final class ShortPageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ShortPageFragment fragment;

    public ShortPageRefreshListener(ShortPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ShortPageFragment fragment = this.fragment;
        fragment.getBinding().swipeRefresh.setRefreshing(false);
        fragment.refreshFeed(false);
    }
}
