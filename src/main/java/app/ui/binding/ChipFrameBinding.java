/*
 * Gives typed access to a frame layout root, its chip and an inner frame layout. bind looks both
 * children up by id below the root, chip first, and builds the holder only when both are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * ChipFrameBinding - view binding for a frame layout holding a chip.
 */
public final class ChipFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final Chip chip;
    @NonNull
    public final FrameLayout containerLayout;
    public ChipFrameBinding(@NonNull FrameLayout rootView, @NonNull Chip chip, @NonNull FrameLayout containerLayout) {
        this.rootView = rootView;
        this.chip = chip;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static ChipFrameBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labeled block, it still names
    // the view that was not found. For example, a missing containerLayout puts its full resource
    // name in the message.
    int id;
    missingId: {
      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      return new ChipFrameBinding((FrameLayout) rootView, chip, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
