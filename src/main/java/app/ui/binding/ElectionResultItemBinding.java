/*
 * Gives typed access to a linear layout root and the compose view inside it. bind searches below
 * the root for the compose view by id. If it is absent, bind throws a NullPointerException naming
 * that id.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * ElectionResultItemBinding - view binding for a linear layout hosting a compose view.
 */
public final class ElectionResultItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ComposeView composeView;
    public ElectionResultItemBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static ElectionResultItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so that the error message after the labeled block can name it.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. The cast requires the passed root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new ElectionResultItemBinding((LinearLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
