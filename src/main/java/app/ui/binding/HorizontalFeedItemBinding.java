/*
 * Wraps an inflated horizontal feed item so callers reach its recycler list, header and two text
 * views through final fields. The static bind method looks up each child under the given root in a
 * fixed order and builds the binding only when all four were found; getRoot then returns the
 * LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.zero.R;

import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

/**
 * View binding with a LinearLayout root. The header, list and text views are taken as given; no
 * lookup happens here.
 */
public final class HorizontalFeedItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final GlobalRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public HorizontalFeedItemBinding(@NonNull LinearLayout rootView,
      @NonNull GlobalRecyclerView recyclerView, @NonNull RelativeLayout headerLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootLayout = rootView;
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the LinearLayout that was passed in as rootView.
    return rootLayout;
  }

  /** Binds the views of R.layout.horizontal_feed_item, whose root is the LinearLayout. */
  @NonNull
  public static HorizontalFeedItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw can read the last ID tried, which is the one
    // whose lookup failed.
    int id;
    // Any null lookup breaks out past the return. Checks run in order, so if both the header and
    // the title are absent, only the header's ID is reported.
    missingId: {
      id = R.id.recyclerView;
      GlobalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new HorizontalFeedItemBinding((LinearLayout) rootView, recyclerView, headerLayout, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
