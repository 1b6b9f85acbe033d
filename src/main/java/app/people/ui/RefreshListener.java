/*
 * Swipe-to-refresh handler that reloads either a nearby-people fragment or a notifications
 * fragment, chosen by kind. The constructor accepts any BaseFragment, so kind and the actual
 * fragment type must agree or the cast fails on refresh.
 */
package app.people.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.zero.people.PeopleTabFragment;
import com.android.zero.ui.notifications.NotificationsFragment;

import app.ui.base.BaseFragment;
import app.ui.binding.FeedListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    // Selects which fragment's refresh this listener runs
    public final int kind;
    public final Object target;

    public RefreshListener(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 0:
                PeopleNearFragment peopleNearFragment = (PeopleNearFragment) this.target;
                Intrinsics.checkNotNullParameter(peopleNearFragment, "this$0");
                peopleNearFragment.loadFeedData();
                PeopleTabFragment peopleTabFragment = peopleNearFragment.peopleTabFragment;
                // The tab fragment may be unset, and in that case only the feed data is reloaded.
                if (peopleTabFragment != null) {
                    peopleTabFragment.loadUsers(true);
                    return;
                }
                return;
            default:
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.target;
                Intrinsics.checkNotNullParameter(notificationsFragment, "this$0");
                FeedListBinding feedListBinding = notificationsFragment.binding;
                if (feedListBinding != null) {
                    // The spinner is hidden right away, before loading the notifications starts.
                    feedListBinding.pullToRefresh.setRefreshing(false);
                    notificationsFragment.loadNotifications();
                    return;
                }
                // A binding that is not yet set throws, as Kotlin does for an uninitialised
                // lateinit property. The throw null after it is never reached because that call
                // always throws.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
