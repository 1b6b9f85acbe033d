package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root and the ComposeView inside it; both are final and set once by the
 * constructor.
 */
public final class LinearComposeBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootLayout;
    
    @NonNull
    public final ComposeView composeView;

    public LinearComposeBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull ComposeView composeView
    ) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    /**
     * Returns the LinearLayout passed in, never the ComposeView.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
