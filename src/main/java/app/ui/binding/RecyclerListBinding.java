/*
 * Binds a layout whose required child is a RecyclerView: bind looks it up by id under the given
 * root and wraps both in a ViewBinding, throwing if the list is absent. The root is stored as a
 * plain View, so any root type is accepted.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding implements ViewBinding {

    @NonNull public final View rowView;
    @NonNull public final RecyclerView recyclerView;

    public RecyclerListBinding(
            @NonNull View rowView,
            @NonNull RecyclerView recyclerView
    ) {
        this.rowView = rowView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rowView;
    }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before the lookup so the failure path below can name the view that was
      // not found.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerListBinding(rootView, recyclerView);
    }
    // Formats the id as package:type/name for the message; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
