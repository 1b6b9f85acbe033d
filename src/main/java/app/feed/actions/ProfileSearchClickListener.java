/*
 * Holds the click handlers for two profile entry points, exposed as the EDIT_PROFILE and
 * SEARCH_PROFILE instances. Type 0 follows the edit-profile deep link; any other value opens the
 * search screen.
 */
package app.feed.actions;

import android.view.View;

import com.android.zero.R;
import com.android.zero.common.ApplicationContext;
import com.android.zero.search.TestSearchFragment;

import app.base.BaseActivity;
import app.share.ActivityExtKt;
import app.share.TransitionType;

import app.permission.DeepLinkHandler;

public final class ProfileSearchClickListener implements View.OnClickListener {
    /**
     * The instances keep no per-view state, so each one can be shared by every view that needs it.
     */
    public static final ProfileSearchClickListener EDIT_PROFILE = new ProfileSearchClickListener(0);
    public static final ProfileSearchClickListener SEARCH_PROFILE = new ProfileSearchClickListener(1);
    public final int target;

    public ProfileSearchClickListener(int i) {
        this.target = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.target;
        if (i == 0) {
            DeepLinkHandler.INSTANCE.handleDeepLink("https://www.brand.example/edit-profile");
        } else {
            // The search bar's tap: opens the search screen over the current BaseActivity.
            BaseActivity activity = (BaseActivity) ApplicationContext.activityContext;
            ActivityExtKt.openFragment(activity.getSupportFragmentManager(), new TestSearchFragment(), R.id.home_root_view, true, true, TransitionType.RIGHT_TO_LEFT, true);
        }
    }
}
