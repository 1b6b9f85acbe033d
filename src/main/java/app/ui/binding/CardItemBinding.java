/*
 * Holds typed references to the views of a card item whose root is a CardView. The static bind
 * method looks up each required child by id, in a fixed order, inside a labeled block. It builds
 * the binding only when every lookup succeeds. Otherwise it leaves the block with id still holding
 * the first missing view's id and turns that id into a resource name for a NullPointerException.
 * Callers reach the layout's root through getRoot and its children through the public final
 * fields.
 */
package app.ui.binding;

import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewMedium;

/**
 * Instances are built either by bind or by a caller that has already resolved every view; fields
 * never change after construction.
 */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView shareMeetingLink;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CardView secondaryCard;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ZeroTextViewMedium copyMeetingLink;

  @NonNull
  public final ZeroTextViewMedium startMeeting;

  /**
   * Several parameters share a type (five TextViews, two ZeroTextViewMedium), so arguments passed
   * in the wrong position compile silently and end up bound to the wrong fields.
   */
  public CardItemBinding(@NonNull CardView rootView, @NonNull TextView shareMeetingLink,
      @NonNull TextView subtitleText, @NonNull ZeroTextViewMedium startMeeting,
      @NonNull LinearLayout actionSection, @NonNull CardView secondaryCard,
      @NonNull TextView valueText, @NonNull TextView labelText,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView timeText,
      @NonNull ZeroTextViewMedium copyMeetingLink) {
    this.startMeeting = startMeeting;
    this.rootView = rootView;
    this.shareMeetingLink = shareMeetingLink;
    this.subtitleText = subtitleText;
    this.secondaryCard = secondaryCard;
    this.valueText = valueText;
    this.labelText = labelText;
    this.timeText = timeText;
    this.copyMeetingLink = copyMeetingLink;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the CardView passed in, which bind obtains by casting the view it was given.
    return rootView;
  }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so when the search fails, id names exactly that
    // view.
    int id;
    // Any break leaves this block and skips the constructor call, falling through to the exception
    // below. If the search for shareMeetingLink fails, for example, no later lookup runs.
    missingId: {
      id = R.id.shareMeetingLink;
      // ViewBindings.findChildViewById searches below rootView and returns null when no view has
      // the id. Assigning the result to a typed local throws ClassCastException if the found view
      // has another class.
      TextView shareMeetingLink = ViewBindings.findChildViewById(rootView, id);
      if (shareMeetingLink == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.startMeeting;
      ZeroTextViewMedium startMeeting = ViewBindings.findChildViewById(rootView, id);
      if (startMeeting == null) {
        break missingId;
      }

      id = R.id.actionSection;
      LinearLayout actionSection = ViewBindings.findChildViewById(rootView, id);
      if (actionSection == null) {
        break missingId;
      }

      id = R.id.secondaryCard;
      CardView secondaryCard = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCard == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.copyMeetingLink;
      ZeroTextViewMedium copyMeetingLink = ViewBindings.findChildViewById(rootView, id);
      if (copyMeetingLink == null) {
        break missingId;
      }

      // The root itself must be a CardView, or this cast throws ClassCastException even though
      // every child was found.
      return new CardItemBinding((CardView) rootView, shareMeetingLink, subtitleText, startMeeting, actionSection, secondaryCard, valueText, labelText, mainLayout, timeText, copyMeetingLink);
    }
    // getResourceName turns the numeric id into the "package:id/name" form, so the message reads,
    // for example, "Missing required view with ID: <package>:id/timeText".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, the same exception type every bind
    // method here uses for this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
