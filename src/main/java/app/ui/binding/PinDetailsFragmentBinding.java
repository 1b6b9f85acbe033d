/*
 * Holds the pin-details screen's root ConstraintLayout with its back button, recycler list and
 * title text. inflate inflates the layout unattached, optionally adds it to the parent, and passes
 * it to bind. bind finds each child by id in a fixed order and either returns a complete binding
 * or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.zero.R;
import com.android.zero.feed.presentation.recycleview.GlobalRecyclerView;

/** View binding for res/layout/pin_details_fragment.xml, in the form the view-binding compiler generates. */
public final class PinDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final GlobalRecyclerView pinDetails;

  @NonNull
  public final TextView titleSetting;

  private PinDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton,
      @NonNull GlobalRecyclerView pinDetails,
      @NonNull TextView titleSetting) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pinDetails = pinDetails;
    this.titleSetting = titleSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pin_details_fragment, parent, false);
    if (attachToParent) {
      // The view is added only after inflation, so the root that is returned is the layout's own
      // top view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run backButton, pinDetails, titleSetting, and the first null leaves the block with
    // id still set to that view's id. For example, if pinDetails is missing, id is R.id.pinDetails
    // and the message ends in its full resource name, of the form package:id/pinDetails.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.pinDetails;
      GlobalRecyclerView pinDetails = ViewBindings.findChildViewById(rootView, id);
      if (pinDetails == null) {
        break missingId;
      }

      id = R.id.titleSetting;
      TextView titleSetting = ViewBindings.findChildViewById(rootView, id);
      if (titleSetting == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException.
      return new PinDetailsFragmentBinding((ConstraintLayout) rootView, backButton, pinDetails, titleSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
