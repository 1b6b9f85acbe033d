/*
 * View-binding holder for a root of any View type plus a FrameLayout. getRoot returns rootView,
 * and frameContainer is stored as given for direct access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameRootBinding implements ViewBinding {
    @NonNull
    public final View rootView; 
    @NonNull
    public final FrameLayout frameContainer; 
    public FrameRootBinding(@NonNull final View rootView, @NonNull final FrameLayout frameContainer) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
