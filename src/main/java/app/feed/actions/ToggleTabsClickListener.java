/*
 * A stateless click listener, shared through one static instance, that toggles the tabs through
 * the common view model on each click.
 */
package app.feed.actions;

import android.view.View;

import com.android.zero.viewmodels.CommonViewModel;

public final class ToggleTabsClickListener implements View.OnClickListener {
    public static final ToggleTabsClickListener instance;

    static {
        ToggleTabsClickListener toggleTabsClickListener = new ToggleTabsClickListener();
        instance = toggleTabsClickListener;
    }

    @Override
    final public void onClick(View view) {
        CommonViewModel.Companion.toggleTabs();
    }
}
