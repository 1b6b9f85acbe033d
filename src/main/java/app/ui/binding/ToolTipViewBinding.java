/*
 * Binds the tool_tip_view layout, holding a content container, a cross button and a description
 * text under a ConstraintLayout root. inflate builds the tree, and bind finds the three children
 * by id or throws a NullPointerException naming the first one it could not find. Unlike the bind
 * path, the public constructor lets callers build a binding from views they already hold.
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

/** View binding for res/layout/tool_tip_view.xml, in the form the view-binding compiler generates. */
public final class ToolTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView crossButton;

  @NonNull
  public final TextView toolTipDescription;

  /**
   * Public, so code can build a binding without inflating or looking anything up; the views are
   * stored as given, with no check that they belong to the same tree.
   */
  public ToolTipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content,
      @NonNull ImageView crossButton,
      @NonNull TextView toolTipDescription) {
    this.rootView = rootView;
    this.content = content;
    this.crossButton = crossButton;
    this.toolTipDescription = toolTipDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolTipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView does so only on request, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.tool_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolTipViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, crossButton, toolTipDescription in that order. Example: if content is
    // present but crossButton and toolTipDescription are both absent, the break happens at
    // crossButton, and only that id appears in the message.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.crossButton;
      ImageView crossButton = ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      id = R.id.toolTipDescription;
      TextView toolTipDescription = ViewBindings.findChildViewById(rootView, id);
      if (toolTipDescription == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new ToolTipViewBinding((ConstraintLayout) rootView, content, crossButton, toolTipDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
