package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

/**
 * View binding with a LinearLayout root. The header, list and text views are taken as given; no
 * lookup happens here.
 */
public final class PeopleListBinding2 implements ViewBinding {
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

  public PeopleListBinding2(@NonNull LinearLayout rootView,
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
}
