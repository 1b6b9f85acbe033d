/*
 * Binds the profile editing screen. inflate creates the layout tree, attaches it to a parent if
 * asked, and passes its root to bind. bind looks up forty-seven views below the root one by one,
 * stops at the first that is absent and throws an exception naming its resource id. When all are
 * found, it passes them with the root, cast to ScrollView, to the constructor in one fixed
 * positional order. The constructor copies references into thirty-eight final fields, and getRoot
 * hands back the ScrollView.
 */
package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.android.zero.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerControlView;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ABEditText;
import com.android.zero.common.views.CustomUserDetail;
import com.android.zero.common.views.ZeroTextView;
import com.android.zero.creation.ui.AudioViewRecorderContainer;
import com.android.zero.feed.presentation.views.StoryUserImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for a scrolling settings screen. The root is the ScrollView, so attaching the root
 * brings in the whole scrollable page.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
    
    /**
     * Root of the layout; bind casts the root view to ScrollView before it reaches this field, so
     * a layout with another root type fails in bind, not here.
     */
    @NonNull
    public final ScrollView rootScroll;

    /**
     * Like the other switches, its checked state is whatever the layout gives it; nothing in this
     * binding reads or sets it.
     */
    @NonNull
    public final SwitchCompat toggleSwitch;

    /**
     * A PlayerControlView only controls playback once a player is attached to it. This binding
     * attaches none.
     */
    @NonNull
    public final PlayerControlView playerView;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView counterText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final LinearLayout optionsLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ABEditText firstEditText;

    @NonNull
    public final TextView headingText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ABEditText secondEditText;

    @NonNull
    public final ABEditText thirdEditText;

    @NonNull
    public final ABEditText fourthEditText;

    /**
     * radioOne to radioThree are each found by their own id anywhere below the root, not through
     * the RadioGroup, so bind succeeds whether or not they are that group's children.
     */
    @NonNull
    public final RadioButton radioOne;

    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final RadioButton radioThree;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final SwitchCompat notifySwitch;

    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final RelativeLayout fourthRelativeLayout;

    /**
     * loader keeps whatever visibility the layout sets; showing or hiding it is left to the
     * binding's user.
     */
    @NonNull
    public final ProgressBar loader;

    /**
     * audioRecorder is only stored; no recording starts or stops through this binding.
     */
    @NonNull
    public final AudioViewRecorderContainer audioRecorder;

    @NonNull
    public final TextView previewProfession;

    @NonNull
    public final ImageView professionIcon;

    @NonNull
    public final SwitchCompat privacySwitch;

    @NonNull
    public final CustomUserDetail userDetail;

    @NonNull
    public final StoryUserImageView userImage;

    /**
     * userInfoCL is a ConstraintLayout below the ScrollView root, separate from it.
     */
    @NonNull
    public final ConstraintLayout userInfoCL;

    @NonNull
    public final TextView selectedProfession;

    @NonNull
    public final ABEditText bioEditText;

    @NonNull
    public final TextView saveButton;

  /**
   * This field and the three after it are declared apart from the rest, but like every final field
   * each must be assigned exactly once in the constructor or the class does not compile.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RelativeLayout getBadgeIcon;

  @NonNull
  public final TextView professionStatusText;

    /**
     * This constructor takes forty-eight positional arguments, and many share a type: TextView,
     * ABEditText, RelativeLayout, SwitchCompat, RadioButton and LinearLayout. Swapping neighbours
     * of the same type compiles and silently binds the wrong view, so call sites must follow this
     * order exactly.
     */
    public FragmentEditProfileBinding(
        @NonNull ScrollView rootScroll,
        @NonNull RadioGroup radioGroup,
        @NonNull RelativeLayout headerLayout,
        @NonNull SwitchCompat toggleSwitch,
        @NonNull PlayerControlView playerView,
        @NonNull ImageView logoImage,
        @NonNull TextView counterText,
        @NonNull TextView detailText,
        @NonNull LinearLayout optionsLayout,
        @NonNull RelativeLayout footerLayout,
        @NonNull TextView durationText,
        @NonNull ABEditText firstEditText,
        @NonNull TextView headingText,
        @NonNull TextView hintText,
        @NonNull ABEditText secondEditText,
        @NonNull TextInputEditText textInputEditText,
        @NonNull TextInputLayout textInputLayout,
        @NonNull ABEditText thirdEditText,
        @NonNull ABEditText fourthEditText,
        @NonNull LinearLayout secondLinearLayout,
        @NonNull RadioButton radioOne,
        @NonNull RadioButton radioTwo,
        @NonNull RadioButton radioThree,
        @NonNull TextView labelText,
        @NonNull TextView statusText,
        @NonNull TextView summaryText,
        @NonNull TextView ninthText,
        @NonNull ZeroTextView zeroTextView,
        @NonNull RelativeLayout thirdRelativeLayout,
        @NonNull SwitchCompat notifySwitch,
        @NonNull CircleImageView avatarView,
        @NonNull RelativeLayout fourthRelativeLayout,
        @NonNull RelativeLayout fifthRelativeLayout,
        @NonNull ProgressBar loader,
        @NonNull AudioViewRecorderContainer audioRecorder,
        @NonNull TextView previewProfession,
        @NonNull ImageView professionIcon,
        @NonNull RelativeLayout getBadgeIcon,
        @NonNull SwitchCompat privacySwitch,
        @NonNull TextView professionStatusText,
        @NonNull CustomUserDetail userDetail,
        @NonNull StoryUserImageView userImage,
        @NonNull ConstraintLayout userInfoCL,
        @NonNull TextView selectedProfession,
        @NonNull LinearLayout thirdLinearLayout,
        @NonNull ABEditText bioEditText,
        @NonNull TextView saveButton,
        @NonNull TextView fourteenthText
    ) {
    // Assigning these four first has no effect on the result, since each line only copies a
    // reference and nothing reads a field before the constructor ends.
    this.headerLayout = headerLayout;
    this.statusText = statusText;
    this.getBadgeIcon = getBadgeIcon;
    this.professionStatusText = professionStatusText;
        // Each assignment copies a reference only. No view is inflated, looked up or checked here,
        // so a null argument reaches callers unchanged.
        this.rootScroll = rootScroll;
        this.toggleSwitch = toggleSwitch;
        this.playerView = playerView;
        this.logoImage = logoImage;
        this.counterText = counterText;
        this.detailText = detailText;
        this.optionsLayout = optionsLayout;
        this.footerLayout = footerLayout;
        this.durationText = durationText;
        this.firstEditText = firstEditText;
        this.headingText = headingText;
        this.hintText = hintText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.labelText = labelText;
        this.summaryText = summaryText;
        this.notifySwitch = notifySwitch;
        this.avatarView = avatarView;
        this.fourthRelativeLayout = fourthRelativeLayout;
        this.loader = loader;
        this.audioRecorder = audioRecorder;
        this.previewProfession = previewProfession;
        this.professionIcon = professionIcon;
        this.privacySwitch = privacySwitch;
        this.userDetail = userDetail;
        this.userImage = userImage;
        this.userInfoCL = userInfoCL;
        this.selectedProfession = selectedProfession;
        this.bioEditText = bioEditText;
        this.saveButton = saveButton;
    }

    /**
     * Returns the ScrollView itself, not its child, so callers that add the root get the scroll
     * container.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootScroll;
    }

  /** Binds a view inflated from this binding's layout; every view below must be in it. */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without layout params from any container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies layout
    // params; addView below attaches only when asked, and bind gets the root either way.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required view before building anything, so it never returns a partial binding: it
   * either gets all forty-seven views or throws.
   */
  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, with id
    // still holding the id that failed; a successful run returns from inside the block and never
    // reaches the throw.
    missingId: {
      // Lookups run in the constructor's argument order, starting here, so when several views are
      // absent only the first in this order is reported.
      id = R.id.radioGroup;
      // findChildViewById is generic, so the assignment casts its result; a view with this id but
      // another type throws ClassCastException here instead of the missing-view exception.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.playerView;
      // playerView is required like every other view; a layout without it fails at this step.
      PlayerControlView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.firstEditText;
      ABEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      id = R.id.headingText;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.secondEditText;
      ABEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      // textInputEditText and textInputLayout are found separately by id; bind does not check that
      // the edit text sits inside that layout.
      id = R.id.textInputEditText;
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.thirdEditText;
      ABEditText thirdEditText = ViewBindings.findChildViewById(rootView, id);
      if (thirdEditText == null) {
        break missingId;
      }

      id = R.id.fourthEditText;
      ABEditText fourthEditText = ViewBindings.findChildViewById(rootView, id);
      if (fourthEditText == null) {
        break missingId;
      }

      id = R.id.secondLinearLayout;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      // The three radio buttons are looked up one after another; a layout with only two fails at
      // radioThree.
      id = R.id.radioOne;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radioTwo;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.radioThree;
      RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // statusText is looked up among the text views here but stored in a field declared near the
      // end; declaration order does not affect binding.
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.ninthText;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      // zeroTextView must be a ZeroTextView or a subclass of it; a plain TextView with this id
      // fails the cast.
      id = R.id.zeroTextView;
      ZeroTextView zeroTextView = ViewBindings.findChildViewById(rootView, id);
      if (zeroTextView == null) {
        break missingId;
      }

      id = R.id.thirdRelativeLayout;
      RelativeLayout thirdRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdRelativeLayout == null) {
        break missingId;
      }

      id = R.id.notifySwitch;
      SwitchCompat notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.avatarView;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.fourthRelativeLayout;
      RelativeLayout fourthRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthRelativeLayout == null) {
        break missingId;
      }

      id = R.id.fifthRelativeLayout;
      RelativeLayout fifthRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthRelativeLayout == null) {
        break missingId;
      }

      // loader is checked after fifthRelativeLayout; this order only decides which id appears in
      // the error, not what gets bound.
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.audioRecorder;
      AudioViewRecorderContainer audioRecorder = ViewBindings.findChildViewById(rootView, id);
      if (audioRecorder == null) {
        break missingId;
      }

      id = R.id.previewProfession;
      TextView previewProfession = ViewBindings.findChildViewById(rootView, id);
      if (previewProfession == null) {
        break missingId;
      }

      id = R.id.professionIcon;
      ImageView professionIcon = ViewBindings.findChildViewById(rootView, id);
      if (professionIcon == null) {
        break missingId;
      }

      // getBadgeIcon is cast to RelativeLayout, so the view with this id must be that type or a
      // subclass.
      id = R.id.getBadgeIcon;
      RelativeLayout getBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (getBadgeIcon == null) {
        break missingId;
      }

      id = R.id.privacySwitch;
      SwitchCompat privacySwitch = ViewBindings.findChildViewById(rootView, id);
      if (privacySwitch == null) {
        break missingId;
      }

      id = R.id.professionStatusText;
      TextView professionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (professionStatusText == null) {
        break missingId;
      }

      id = R.id.userDetail;
      CustomUserDetail userDetail = ViewBindings.findChildViewById(rootView, id);
      if (userDetail == null) {
        break missingId;
      }

      id = R.id.userImage;
      StoryUserImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // userInfoCL is searched like every other id, from the root down, so nesting it deeper in
      // the layout does not break bind.
      id = R.id.userInfoCL;
      ConstraintLayout userInfoCL = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCL == null) {
        break missingId;
      }

      id = R.id.selectedProfession;
      TextView selectedProfession = ViewBindings.findChildViewById(rootView, id);
      if (selectedProfession == null) {
        break missingId;
      }

      id = R.id.thirdLinearLayout;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      // bioEditText is the fifth ABEditText found; like the others it is matched only by its id.
      id = R.id.bioEditText;
      ABEditText bioEditText = ViewBindings.findChildViewById(rootView, id);
      if (bioEditText == null) {
        break missingId;
      }

      // saveButton is found as a TextView, so any TextView subclass with this id passes.
      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // fourteenthText is the last lookup; once it succeeds every required view has been found,
      // and construction cannot fail on a missing view.
      id = R.id.fourteenthText;
      TextView fourteenthText = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthText == null) {
        break missingId;
      }

      // Arguments appear in the same order as the lookups above and the constructor's parameters,
      // so adding a view means inserting it at the same position in all three places; a swap
      // between two arguments of one type still compiles.
      return new FragmentEditProfileBinding((ScrollView) rootView, radioGroup, headerLayout, toggleSwitch, playerView, logoImage, counterText, detailText, optionsLayout, footerLayout, durationText, firstEditText, headingText, hintText, secondEditText, textInputEditText, textInputLayout, thirdEditText, fourthEditText, secondLinearLayout, radioOne, radioTwo, radioThree, labelText, statusText, summaryText, ninthText, zeroTextView, thirdRelativeLayout, notifySwitch, avatarView, fourthRelativeLayout, fifthRelativeLayout, loader, audioRecorder, previewProfession, professionIcon, getBadgeIcon, privacySwitch, professionStatusText, userDetail, userImage, userInfoCL, selectedProfession, thirdLinearLayout, bioEditText, saveButton, fourteenthText);
    }
    // Reached only through a break, with id naming the first absent view; getResourceName turns it
    // into the package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with only saveButton absent, every earlier lookup succeeds, the break leaves id at
    // R.id.saveButton, and the message ends with id/saveButton after the package prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
