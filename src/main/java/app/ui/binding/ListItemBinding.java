/*
 * View binding for a list row whose root is a LinearLayout. It keeps direct references to the
 * row's location container, icon and bold text, a text view and a RecyclerView, so callers avoid
 * repeated lookups, and getRoot returns the root LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewBold;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final ZeroTextViewBold locationText;

  @NonNull
  public final TextView text;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final ImageView locationIcon;

  /**
   * Takes every view of the row; header is the root again and is not kept as a field.
   */
  public ListItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView categoryRv,
      @NonNull LinearLayout header, @NonNull LinearLayout locationContainer,
      @NonNull ImageView locationIcon, @NonNull ZeroTextViewBold locationText,
      @NonNull TextView text) {
    // Fields are plain assignments with no checks; @NonNull only documents that callers must pass
    // real views.
    this.categoryRv = categoryRv;
    this.locationIcon = locationIcon;
    this.rootView = rootView;
    this.locationContainer = locationContainer;
    this.locationText = locationText;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
