package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * rootLayout and assignedSupports are both LinearLayout, and shadowUserName and userName are both TextView.
 * Swapped arguments compile but bind the wrong views.
 */
public final class TwoLinearBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout assignedSupports;

    @NonNull
    public final TextView shadowUserName;

    @NonNull
    public final TextView userName;

    public TwoLinearBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull LinearLayout assignedSupports,
        @NonNull TextView shadowUserName,
        @NonNull TextView userName
    ) {
        this.rootLayout = rootLayout;
        this.assignedSupports = assignedSupports;
        this.shadowUserName = shadowUserName;
        this.userName = userName;
    }

    /**
     * Returns the outer LinearLayout, not assignedSupports.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static TwoLinearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.assignedSupports;
      LinearLayout assignedSupports = ViewBindings.findChildViewById(rootView, id);
      if (assignedSupports == null) {
        break missingId;
      }

      id = R.id.shadowUserName;
      TextView shadowUserName = ViewBindings.findChildViewById(rootView, id);
      if (shadowUserName == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new TwoLinearBinding((LinearLayout) rootView, assignedSupports, shadowUserName, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
