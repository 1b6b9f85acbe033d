package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewMedium;

/**
 * The root is a CardView and secondaryCard is a second, separate CardView inside it.
 */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView titleText;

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

  /**
   * Declared as ZeroTextViewMedium, not plain TextView, so callers can use its own members.
   */
  @NonNull
  public final ZeroTextViewMedium typeText;

  /**
   * badgeText, actionSection and mainLayout are accepted but not stored. Several neighbouring
   * TextView parameters share a type, so a swapped argument still compiles.
   */
  public CardItemBinding(@NonNull CardView rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ZeroTextViewMedium badgeText,
      @NonNull LinearLayout actionSection, @NonNull CardView secondaryCard,
      @NonNull TextView valueText, @NonNull TextView labelText,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView timeText,
      @NonNull ZeroTextViewMedium typeText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondaryCard = secondaryCard;
    this.valueText = valueText;
    this.labelText = labelText;
    this.timeText = timeText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
