/*
 * Gives typed access to a user row whose constraint layout root holds a story image, name, caption
 * and time texts, a follow switch and a divider. bind looks up thirteen views by id below the root
 * in a fixed order. It stops at the first one missing and throws a NullPointerException with that
 * view's resource name; when all are found it builds the holder. The constructor takes all
 * thirteen plus the root but keeps seven of them as fields.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.feed.presentation.views.StoryUserImageView;

/**
 * StoryUserItemBinding - view binding for a user row with a story image and a switch.
 */
public final class StoryUserItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final SwitchCompat followSwitch;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final StoryUserImageView storyImage;
    @NonNull
    public final TextView timeText;
    /**
     * Stored fields come from parameters of the same name. rootLayout is a separate
     * ConstraintLayout found below the root, not the rootView argument that getRoot returns.
     */
    public StoryUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
                            @NonNull StoryUserImageView storyImage, @NonNull LinearLayout contentLayout,
                            @NonNull LinearLayout userInfoLayout, @NonNull TextView nameText,
                            @NonNull ConstraintLayout rightLayout, @NonNull SwitchCompat followSwitch,
                            @NonNull RelativeLayout typeBadge, @NonNull ZeroTextViewBold typeText,
                            @NonNull TextView captionText, @NonNull TextView timeText, @NonNull TextView groupLabel,
                            @NonNull View divider) {
        this.rootView = rootView;
        this.captionText = captionText;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.followSwitch = followSwitch;
        this.nameText = nameText;
        this.storyImage = storyImage;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static StoryUserItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after any break the message names that
    // view. For example, if typeBadge is missing, the lookups before it have succeeded and the
    // message carries typeBadge's resource name.
    int id;
    missingId: {
      // This is searched below the root, so the layout must contain a nested view with this id
      // besides the root itself.
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.storyImage;
      StoryUserImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.userInfoLayout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.followSwitch;
      SwitchCompat followSwitch = ViewBindings.findChildViewById(rootView, id);
      if (followSwitch == null) {
        break missingId;
      }

      id = R.id.typeBadge;
      RelativeLayout typeBadge = ViewBindings.findChildViewById(rootView, id);
      if (typeBadge == null) {
        break missingId;
      }

      id = R.id.typeText;
      ZeroTextViewBold typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.groupLabel;
      TextView groupLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is only needed as a View, so a view of any type with this id satisfies the
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Argument order matches the constructor, not field order. The cast needs the inflated root
      // to be a ConstraintLayout, otherwise a ClassCastException is thrown.
      return new StoryUserItemBinding((ConstraintLayout) rootView, rootLayout, storyImage, contentLayout, userInfoLayout, nameText, rightLayout, followSwitch, typeBadge, typeText, captionText, timeText, groupLabel, divider);
    }
    // getResourceName gives the package-qualified name of the missing id, which the message
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
