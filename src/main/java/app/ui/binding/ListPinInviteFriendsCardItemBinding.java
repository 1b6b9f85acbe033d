/*
 * Stores a ConstraintLayout root and its ComposeView for a list card item. The constructor takes
 * both directly, and getRoot returns the ConstraintLayout so the item view can be attached or
 * recycled.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ListPinInviteFriendsCardItemBinding implements ViewBinding {
    
    @NonNull
    public final ConstraintLayout rootLayout;
    
    @NonNull
    public final ComposeView composeView;

    public ListPinInviteFriendsCardItemBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ComposeView composeView
    ) {
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
