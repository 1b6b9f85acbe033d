/*
 * Holds a constraint layout root and the compose view inside it, and getRoot returns that root.
 * There is no bind or inflate method, so callers construct it from existing views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * MarketCardItemBinding - view binding for a constraint layout hosting a compose view.
 */
public final class MarketCardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ComposeView composeView;
    public MarketCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
