/*
 * Holds a ConstraintLayout root with an image, a feed recycler view and a bold title. The
 * constructor takes the views directly, and getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

public final class FeedRecyclerBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final GlobalRecyclerView recyclerView;

    @NonNull
    public final ZeroTextViewBold titleText;

    /**
     * rootLayout, imageView, recyclerView and titleText are stored exactly as given. getRoot
     * relies on rootLayout being the outermost view of the tree.
     */
    public FeedRecyclerBinding2(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ImageView imageView,
        @NonNull GlobalRecyclerView recyclerView,
        @NonNull RelativeLayout spareLayout,
        @NonNull ZeroTextViewBold titleText
    ) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
