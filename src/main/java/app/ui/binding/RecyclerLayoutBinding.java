package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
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
    public final ImageView leftArrow;

    /**
     * RecyclerView that displays a list of items.
     */
    @NonNull
    public final RecyclerView suggestionRV;

    /**
     * Container layout.
     */
    @NonNull
    public final ConstraintLayout suggestionReplyLayout;

    /**
     * Creates the binding from its views.
     *
     * @param rootView         The root view for this layout.
     * @param leftArrow     The ImageView for the back button.
     * @param suggestionRV       The RecyclerView for displaying a list.
     * @param suggestionReplyLayout The container layout.
     */
    public RecyclerLayoutBinding(
            @NonNull final View rootView,
            @NonNull final ImageView leftArrow,
            @NonNull final RecyclerView suggestionRV,
            @NonNull final ConstraintLayout suggestionReplyLayout
    ) {
        // Views are stored exactly as passed. Nothing here checks that peopleList or ivBackButton
        // actually sit inside rootView.
        this.rootView = rootView;
        this.leftArrow = leftArrow;
        this.suggestionRV = suggestionRV;
        this.suggestionReplyLayout = suggestionReplyLayout;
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

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.comments_suggestion, parent);
    return bind(parent);
  }

  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.leftArrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.suggestionRV;
      RecyclerView suggestionRV = ViewBindings.findChildViewById(rootView, id);
      if (suggestionRV == null) {
        break missingId;
      }

      id = R.id.suggestionReplyLayout;
      ConstraintLayout suggestionReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestionReplyLayout == null) {
        break missingId;
      }

      return new RecyclerLayoutBinding(rootView, leftArrow, suggestionRV, suggestionReplyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
