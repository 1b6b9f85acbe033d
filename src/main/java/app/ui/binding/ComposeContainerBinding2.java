package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * ComposeContainerBinding2 - view binding for a linear layout hosting a compose view.
 */
public final class ComposeContainerBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ComposeView composeView;
    /**
     * Stores the views as given, with no lookup. They must come from one inflated layout, with
     * rootView as its top view.
     */
    public ComposeContainerBinding2(@NonNull LinearLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
