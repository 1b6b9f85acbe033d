/*
 * A single shared, stateless click listener whose only effect is to toggle the tabs through the
 * common view model whenever the view is clicked.
 */
package app.feed.actions;

import android.view.View;

import com.android.zero.viewmodels.CommonViewModel;

public final class ToggleTabsOnClickListener implements View.OnClickListener {
    public static final ToggleTabsOnClickListener instance;

    static {
        ToggleTabsOnClickListener toggleTabsOnClickListener = new ToggleTabsOnClickListener();
        instance = toggleTabsOnClickListener;
    }

    @Override
    final public void onClick(View view) {
        CommonViewModel.Companion.toggleTabs();
    }
}
