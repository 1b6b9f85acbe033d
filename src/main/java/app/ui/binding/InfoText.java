/*
 * Binds a layout that is a single TextView, so one view serves as both root and suggestion.
 * inflate always inflates detached and adds the view to parent only when asked, then both paths
 * end in bind, which checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.android.zero.R;

/** View binding for res/layout/comment_suggestion_item.xml: one suggested comment, the TextView is the root. */
public final class InfoText implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView suggestion;

  private InfoText(@NonNull TextView rootView, @NonNull TextView suggestion) {
    this.rootView = rootView;
    this.suggestion = suggestion;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoText inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout root itself; with attachToParent true, a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.comment_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoText bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView suggestion = (TextView) rootView;
    return new InfoText(suggestion, suggestion);
  }
}
