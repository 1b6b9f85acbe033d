package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a list item under a ConstraintLayout root. It exposes a card ImageView, a
 * ComposeView and the cylinderText label.
 */
public final class ListItemComposeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImg;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView cylinderText;

  public ListItemComposeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardImg,
      @NonNull ComposeView composeView, @NonNull TextView cylinderText,
      @NonNull LinearLayout itemContainer) {
    this.rootView = rootView;
    this.cardImg = cardImg;
    this.composeView = composeView;
    this.cylinderText = cylinderText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
