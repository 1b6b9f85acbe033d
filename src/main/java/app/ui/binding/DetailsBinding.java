/*
 * Exposes the views of a data-bound layout as final fields that a subclass fills once through the
 * constructor, while the binding component, root and local field count pass straight to
 * ViewDataBinding. Fourteen of the views are reachable under two names: each field in the second
 * block points at the same object as a field in the first block. A change made through either name
 * therefore lands on one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DetailsBinding extends ViewDataBinding {
  /**
   * The same TextView is also reachable as acceptButton, so text or listeners set through either
   * field affect one view.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView subtitleText;

  /**
   * Shared with backButton; both names refer to this one ImageView.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView nameText;

  /**
   * Shared with progressBar, and recyclerView below is shared with quickStates, so visibility
   * changes through either name hit the same widget.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView eighthText;

  // The same views under their layout ids (fragment_location_picker), as the picker's code names them.
  @NonNull
  public final TextView acceptButton;
  @NonNull
  public final TextView autoFind;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final TextView dummyText;
  @NonNull
  public final TextView heading;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final RecyclerView quickStates;
  @NonNull
  public final TextView selectedDistrict;
  @NonNull
  public final TextView selectedState;
  @NonNull
  public final TextView speakerIcon;
  @NonNull
  public final TextView stepOne;
  @NonNull
  public final TextView stepTwo;
  @NonNull
  public final TextView stepThree;
  @NonNull
  public final TextView whereDoYouLive;

  /**
   * Many neighbouring parameters share a type, such as the long runs of TextView, so passing
   * arguments out of order still compiles and silently puts views under the wrong fields. A
   * subclass must supply them in exactly this order.
   */
  public DetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView totalValue, LinearLayout infoLayout, TextView subtitleText,
      LinearLayout headerLayout, ImageView iconImage, LinearLayout rootLayout,
      TextView statusText, LinearLayout actionLayout, TextView noteText, TextView captionText,
      FrameLayout frameLayout,
      ImageView loadingImage, ConstraintLayout topLayout, ConstraintLayout bottomLayout,
      TextView labelText, ImageView thumbImage, View topDivider, View bottomDivider,
      TextView valueText, ImageView leftImage, TextView nameText, ProgressBar loadingBar,
      RecyclerView recyclerView, LinearLayout contentLayout, TextView firstText,
      TextView secondText, LinearLayout footerLayout, TextView thirdText, TextView reasonText,
      ImageView checkImage, TextView messageText, ImageView logoImage, TextView fourthText,
      TextView fifthText, TextView sixthText, TextView seventhText, LinearLayout optionsLayout,
      TextView switchText, ConstraintLayout cardLayout, LinearLayout buttonLayout,
      TextView eighthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.infoLayout = infoLayout;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.actionLayout = actionLayout;
    this.captionText = captionText;
    this.frameLayout = frameLayout;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.labelText = labelText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.valueText = valueText;
    this.nameText = nameText;
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.footerLayout = footerLayout;
    this.thirdText = thirdText;
    this.logoImage = logoImage;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.cardLayout = cardLayout;
    this.buttonLayout = buttonLayout;
    this.eighthText = eighthText;
    // From here each alias reuses an argument already stored above. For example, titleText and
    // acceptButton end up as the same TextView.
    this.acceptButton = titleText;
    this.autoFind = subtitleText;
    this.backButton = iconImage;
    this.dummyText = captionText;
    this.heading = labelText;
    this.progressBar = loadingBar;
    this.quickStates = recyclerView;
    this.selectedDistrict = secondText;
    this.selectedState = thirdText;
    // speakerIcon is declared as a TextView because it aliases fourthText, so code must treat it
    // as text and not as an ImageView.
    this.speakerIcon = fourthText;
    // The step fields follow the numbered texts in order: stepOne is fifthText, stepTwo is
    // sixthText and stepThree is seventhText.
    this.stepOne = fifthText;
    this.stepTwo = sixthText;
    this.stepThree = seventhText;
    this.whereDoYouLive = eighthText;
  }
}
