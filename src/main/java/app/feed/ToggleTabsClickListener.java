package app.feed;

import android.view.View;

import com.android.zero.viewmodels.CommonViewModel;

/**
 * Stateless click listener: every click, from any view, calls
 * CommonViewModel.Companion.toggleTabs.
 */
public final class ToggleTabsClickListener implements View.OnClickListener {
    public static final ToggleTabsClickListener INSTANCE = new ToggleTabsClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommonViewModel.Companion.toggleTabs();
    }
}
