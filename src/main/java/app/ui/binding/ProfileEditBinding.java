/*
 * Abstract data-binding base for a profile and sign-in form that exposes twenty-one views as
 * public final fields plus one settable dialerGroup. The constructor receives twenty-eight views
 * by position and assigns twenty-one of them by position, whatever each parameter is named. A
 * subclass must therefore pass its views in exactly this parameter order, and must set dialerGroup
 * itself.
 */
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

public abstract class ProfileEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ZeroTextView doItLater;

  @NonNull
  public final EditText etDialer;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ZeroTextViewSemiBold googleSignCta;

  @NonNull
  public final ZeroTextView instruction;

  @NonNull
  public final CircleImageView ivUserImage;

  @NonNull
  public final LinearLayout lnDialer;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAddImage;

  @NonNull
  public final TextView tvCalender;

  @NonNull
  public final ZeroTextView tvCountDown;

  @NonNull
  public final EditText tvOtp1;

  @NonNull
  public final EditText tvOtp2;

  @NonNull
  public final EditText tvOtp3;

  @NonNull
  public final EditText tvOtp4;

  @NonNull
  public final ZeroTextViewMedium tvResendOtp;

  @NonNull
  public final ZeroTextViewSemiBold tvTitle;

  @NonNull
  public final ZeroTextViewSemiBold tvUserPhoneNumber;

  @NonNull
  public final ZeroTextViewSemiBold whatsappCta;

  // The dial pad group, which the superclass constructor takes no argument for; the subclass sets it.
  public View dialerGroup;

  /**
   * Mapping is positional: for example, etDialer takes the third view and lnDialer the ninth. The
   * eighth, tenth to twelfth, seventeenth, eighteenth and twenty-seventh views are accepted but
   * not kept.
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
    super(component, root, localFieldCount);
    this.btnSubmit = saveButton;
    this.doItLater = nameLabel;
    this.etDialer = firstNameInput;
    this.etName = lastNameInput;
    this.googleSignCta = headerText;
    this.instruction = subtitleText;
    this.ivUserImage = profileImage;
    // formContainer, the ninth view, fills lnDialer; the eighth view is skipped.
    this.lnDialer = formContainer;
    this.motionLayout = motionLayout;
    this.progressBar = progressBar;
    this.tvAddImage = genderLabel;
    this.tvCalender = birthdayLabel;
    this.tvCountDown = changePhotoText;
    // The four tvOtp fields take the twentieth to twenty-third views in order, so the subclass's
    // argument order decides which box is which.
    this.tvOtp1 = phoneInput;
    this.tvOtp2 = emailInput;
    this.tvOtp3 = cityInput;
    this.tvOtp4 = bioInput;
    this.tvResendOtp = sectionTitle;
    this.tvTitle = labelOne;
    this.tvUserPhoneNumber = labelTwo;
    // The last parameter fills whatsappCta; footerLayout, just before it, is dropped.
    this.whatsappCta = labelThree;
  }
}
