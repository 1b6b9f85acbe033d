/*
 * View-binding holder for a settings layout: the caller passes every inflated view to the
 * constructor, which copies a subset into final fields. getRoot returns the RelativeLayout root.
 * Nothing is looked up or modified here, so each field's value depends entirely on which argument
 * the constructor reads for it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.feed.presentation.views.ChangeLocationView;
import com.google.android.material.textfield.TextInputLayout;

public final class LocationSettingsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RadioButton ageFilterOne;

  @NonNull
  public final RadioButton ageFilterTwo;

  @NonNull
  public final ZeroTextViewBold appTitle;

  @NonNull
  public final ZeroTextViewBold appTitle2;

  @NonNull
  public final ZeroTextView appTitle3;

  /**
   * Filled from the avatarCaptionText argument, not from the appTitle4 parameter, which is a
   * ChangeLocationView.
   */
  @NonNull
  public final ZeroTextViewBold appTitle4;

  /**
   * Filled from the avatarSwitch argument.
   */
  @NonNull
  public final Switch btnOffNotification;

  @NonNull
  public final RadioGroup connectionGroup;

  @NonNull
  public final RadioButton followManager;

  @NonNull
  public final RadioButton getFollowBtn;

  /**
   * Typed as plain View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View idleCta;

  @NonNull
  public final AppCompatEditText locationView;

  @NonNull
  public final AppCompatEditText lottieLay;

  @NonNull
  public final TextInputLayout anim1;

  @NonNull
  public final RadioGroup editLayoutItem;

  @NonNull
  public final RadioGroup followView;

  @NonNull
  public final ZeroTextViewBold logo2;

  @NonNull
  public final AppCompatSpinner psywarSpinner;

  @NonNull
  public final Spinner spinnerOne;

  @NonNull
  public final ZeroTextView appTitle5;

  /**
   * Filled from horizontalProgressLay2; the horizontalProgressLay parameter is a ZeroTextViewBold
   * and is not what this field holds.
   */
  @NonNull
  public final ZeroTextView horizontalProgressLay;

  /**
   * Filled from horizontalProgressLay3.
   */
  @NonNull
  public final ZeroTextView textNotificationOn;

  /**
   * Filled from the parameter named ucfirstDescription, which is a ZeroTextView.
   */
  @NonNull
  public final ZeroTextView textNotificationOne;

  /**
   * Filled from radioButton5, so this RadioButton is not the ZeroTextView passed as
   * ucfirstDescription.
   */
  @NonNull
  public final RadioButton ucfirstDescription;

  /**
   * Filled from radioButton6, not from the userDescription parameter.
   */
  @NonNull
  public final RadioButton userDescription;

  @NonNull
  public final AppCompatEditText username2;

  @NonNull
  public final FrameLayout view2;

  public LocationSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton ageFilterOne, @NonNull RadioButton ageFilterTwo,
      @NonNull RadioGroup ageSlider, @NonNull ZeroTextViewBold appTitle,
      @NonNull ZeroTextViewBold appTitle2, @NonNull ZeroTextView appTitle3,
      @NonNull ChangeLocationView appTitle4, @NonNull ZeroTextViewBold avatarCaptionText,
      @NonNull Switch avatarSwitch, @NonNull RadioGroup connectionGroup,
      @NonNull RadioButton followManager, @NonNull RadioButton getFollowBtn,
      @NonNull ZeroTextViewBold horizontalProgressLay, @NonNull ZeroTextViewBold logo,
      @NonNull ZeroTextViewBold logo1, @NonNull ZeroTextViewBold logo3, @NonNull View idleCta,
      @NonNull AppCompatEditText locationView, @NonNull AppCompatEditText lottieLay,
      @NonNull TextInputLayout anim1, @NonNull RadioGroup optionGroup,
      @NonNull RadioGroup editLayoutItem, @NonNull RadioGroup followView,
      @NonNull ZeroTextViewBold logo2, @NonNull AppCompatSpinner psywarSpinner,
      @NonNull Spinner spinnerOne, @NonNull ImageView btnProcessLoad,
      @NonNull ZeroTextView appTitle5, @NonNull ZeroTextView horizontalProgressLay2,
      @NonNull ZeroTextView horizontalProgressLay3, @NonNull ZeroTextView horizontalProgressLay4,
      @NonNull ZeroTextView ucfirstDescription, @NonNull RadioButton radioButton10,
      @NonNull RadioButton radioButton11, @NonNull RadioButton radioButton12,
      @NonNull RadioButton radioButton5, @NonNull RadioButton radioButton6,
      @NonNull ZeroTextView userDescription, @NonNull AppCompatEditText username2,
      @NonNull FrameLayout view2) {
    // Most fields copy the parameter of the same name, and the ones that do not are noted on their
    // declarations. When reordering or renaming parameters, check each assignment below by
    // position rather than by name.
    this.rootView = rootView;
    this.ageFilterOne = ageFilterOne;
    this.ageFilterTwo = ageFilterTwo;
    this.appTitle = appTitle;
    this.appTitle2 = appTitle2;
    this.appTitle3 = appTitle3;
    this.appTitle4 = avatarCaptionText;
    this.btnOffNotification = avatarSwitch;
    this.connectionGroup = connectionGroup;
    this.followManager = followManager;
    this.getFollowBtn = getFollowBtn;
    this.idleCta = idleCta;
    this.locationView = locationView;
    this.lottieLay = lottieLay;
    this.anim1 = anim1;
    this.editLayoutItem = editLayoutItem;
    this.followView = followView;
    this.logo2 = logo2;
    this.psywarSpinner = psywarSpinner;
    this.spinnerOne = spinnerOne;
    this.appTitle5 = appTitle5;
    this.horizontalProgressLay = horizontalProgressLay2;
    this.textNotificationOn = horizontalProgressLay3;
    this.textNotificationOne = ucfirstDescription;
    this.ucfirstDescription = radioButton5;
    this.userDescription = radioButton6;
    this.username2 = username2;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
