package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

/**
 * FeedRecyclerBinding - view binding for a coordinator layout holding a compose view
 * and a global recycler view.
 */
public final class FeedRecyclerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final GlobalRecyclerView recyclerView;
    /**
     * Stores the views as given and looks nothing up, so the caller must pass views from one
     * inflated layout. All fields are final and fixed here.
     */
    public FeedRecyclerBinding(@NonNull CoordinatorLayout rootView, @NonNull ComposeView composeView, @NonNull CoordinatorLayout rootLayout, @NonNull GlobalRecyclerView recyclerView) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the exact root instance that was passed to the constructor.
        return rootView;
    }

}
