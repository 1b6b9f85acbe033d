/*
 * Holds a ConstraintLayout root, a caption TextView and a SingleMediaView so callers can reach
 * them directly. The constructor only stores the three references, and getRoot returns the
 * ConstraintLayout that a caller attaches to its parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.creation.ui.SingleMediaView;

public final class SingleMediaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final SingleMediaView mediaView;

  public SingleMediaBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView captionText, @NonNull SingleMediaView mediaView) {
    this.rootLayout = rootLayout;
    this.captionText = captionText;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
