/*
 * Binds the download_quote_fragment layout: a ConstraintLayout root with one required ComposeView.
 * Callers get an instance through an inflate overload or through bind, and the private constructor
 * keeps bind's lookup as the only way in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;

/** View binding for res/layout/download_quote_fragment.xml, in the form the view-binding compiler generates. */
public final class DownloadQuoteFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView mainView;

  private DownloadQuoteFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView mainView) {
    this.rootView = rootView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadQuoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent and nothing added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadQuoteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, so bind always receives
    // the layout's own root. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.download_quote_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadQuoteFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the ComposeView is missing, the block exits with id still set, and the resource name of
      // that id goes into the exception message.
      id = R.id.mainView;
      ComposeView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      return new DownloadQuoteFragmentBinding((ConstraintLayout) rootView, mainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
