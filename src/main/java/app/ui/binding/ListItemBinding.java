package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewBold;

/**
 * View binding for a list item row; the four fields are final, non-null and set once in the
 * constructor.
 */
public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ZeroTextViewBold title;

  @NonNull
  public final TextView subtitle;

  /**
   * Takes every view of the row, but only root, content layout, title and subtitle are kept as
   * fields.
   */
  public ListItemBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull LinearLayout header, @NonNull LinearLayout contentLayout,
      @NonNull ImageView hashtagImage, @NonNull ZeroTextViewBold title,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
