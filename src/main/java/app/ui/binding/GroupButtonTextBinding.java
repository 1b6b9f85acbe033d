/*
 * View binding holding a ConstraintLayout root, a Group and a toggle button with its label; it
 * stores what the caller passes and nothing more.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class GroupButtonTextBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets visibility on all the views it references, so changing it shows
   * or hides several views together.
   */
  @NonNull public final Group group;

  @NonNull public final Button toggleButton;

  @NonNull public final TextView toggleText;

  public GroupButtonTextBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull Button toggleButton, @NonNull TextView toggleText) {
    this.rootView = rootView;
    this.group = group;
    this.toggleButton = toggleButton;
    this.toggleText = toggleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
