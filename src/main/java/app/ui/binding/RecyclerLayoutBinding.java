package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding class for a layout that contains an ImageView,
 * a RecyclerView and a ConstraintLayout.
 *
 * This class provides direct access to the views defined in the layout file.
 */
public final class RecyclerLayoutBinding implements ViewBinding {

    /**
     * The root view of the inflated layout.
     */
    @NonNull
    public final View rootView;

    /**
     * ImageView used in the layout.
     */
    @NonNull
    public final ImageView ivBackButton;

    /**
     * RecyclerView that displays a list of items.
     */
    @NonNull
    public final RecyclerView peopleList;

    /**
     * Container layout.
     */
    @NonNull
    public final ConstraintLayout peopleListLayout;

    /**
     * Creates the binding from its views.
     *
     * @param rootView         The root view for this layout.
     * @param ivBackButton     The ImageView for the back button.
     * @param peopleList       The RecyclerView for displaying a list.
     * @param peopleListLayout The container layout.
     */
    public RecyclerLayoutBinding(
            @NonNull final View rootView,
            @NonNull final ImageView ivBackButton,
            @NonNull final RecyclerView peopleList,
            @NonNull final ConstraintLayout peopleListLayout
    ) {
        // Views are stored exactly as passed. Nothing here checks that peopleList or ivBackButton
        // actually sit inside rootView.
        this.rootView = rootView;
        this.ivBackButton = ivBackButton;
        this.peopleList = peopleList;
        this.peopleListLayout = peopleListLayout;
    }

    /**
     * Returns the root view of the binding.
     *
     * @return The root View.
     */
    @Override
    @NonNull
    public View getRoot() {
        // The declared type is plain View. Nothing ties rootView to peopleListLayout, so code
        // needing ConstraintLayout methods should use peopleListLayout rather than cast this
        // result.
        return rootView;
    }
}
