package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewMedium;
import com.android.zero.common.views.ZeroTextViewSemiBold;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Data binding base for a profile edit form, with inputs, labels, a photo, a progress bar and a
 * MotionLayout.
 */
public abstract class ProfileEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final ZeroTextView nameLabel;

  @NonNull
  public final EditText firstNameInput;

  @NonNull
  public final EditText lastNameInput;

  @NonNull
  public final ZeroTextViewSemiBold headerText;

  @NonNull
  public final ZeroTextView subtitleText;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final TextView birthdayLabel;

  @NonNull
  public final ZeroTextView changePhotoText;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText cityInput;

  @NonNull
  public final EditText bioInput;

  @NonNull
  public final ZeroTextViewMedium sectionTitle;

  @NonNull
  public final ZeroTextViewSemiBold labelOne;

  @NonNull
  public final ZeroTextViewSemiBold labelTwo;

  @NonNull
  public final ZeroTextViewSemiBold labelThree;

  /**
   * Views arrive by position, and many share a type: six EditText and four ZeroTextViewSemiBold.
   * Reordering these parameters would silently swap views, for example firstNameInput with
   * lastNameInput, with no compile error.
   */
  public ProfileEditBinding(final Object component, final View root, final int localFieldCount,
      final AppCompatButton saveButton, final ZeroTextView nameLabel, final EditText firstNameInput,
      final EditText lastNameInput, final ZeroTextViewSemiBold headerText,
      final ZeroTextView subtitleText, final CircleImageView profileImage,
      final LinearLayout headerLayout, final LinearLayout formContainer,
      final LinearLayout nameLayout, final LinearLayout emailLayout,
      final LinearLayout phoneLayout, final MotionLayout motionLayout,
      final ProgressBar progressBar, final TextView genderLabel, final TextView birthdayLabel,
      final TextView hintText, final ZeroTextView errorText, final ZeroTextView changePhotoText,
      final EditText phoneInput, final EditText emailInput, final EditText cityInput,
      final EditText bioInput, final ZeroTextViewMedium sectionTitle,
      final ZeroTextViewSemiBold labelOne, final ZeroTextViewSemiBold labelTwo,
      final LinearLayout footerLayout, final ZeroTextViewSemiBold labelThree) {
    // The superclass call must come first. Every field below is final and set only here.
    super(component, root, localFieldCount);
    // Fields are assigned in the same relative order as their parameters. Keep them paired by name
    // when adding views.
    this.saveButton = saveButton;
    this.nameLabel = nameLabel;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.profileImage = profileImage;
    this.formContainer = formContainer;
    this.motionLayout = motionLayout;
    this.progressBar = progressBar;
    this.genderLabel = genderLabel;
    this.birthdayLabel = birthdayLabel;
    this.changePhotoText = changePhotoText;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.cityInput = cityInput;
    this.bioInput = bioInput;
    this.sectionTitle = sectionTitle;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }
}
