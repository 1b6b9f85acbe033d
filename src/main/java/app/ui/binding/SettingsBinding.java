package app.ui.binding;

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
public final class SettingsBinding implements ViewBinding {
    
    @NonNull
    public final ScrollView rootScroll;

    @NonNull
    public final SwitchCompat firstSwitch;

    /**
     * A PlayerControlView only controls playback once a player is attached to it. This binding
     * attaches none.
     */
    @NonNull
    public final PlayerControlView playerControlView;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final RelativeLayout secondRelativeLayout;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final ABEditText firstEditText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final ABEditText secondEditText;

    @NonNull
    public final ABEditText thirdEditText;

    @NonNull
    public final ABEditText fourthEditText;

    @NonNull
    public final RadioButton firstRadioButton;

    @NonNull
    public final RadioButton secondRadioButton;

    @NonNull
    public final RadioButton thirdRadioButton;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final TextView eighthText;

    @NonNull
    public final SwitchCompat secondSwitch;

    @NonNull
    public final CircleImageView circleImageView;

    @NonNull
    public final RelativeLayout fourthRelativeLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AudioViewRecorderContainer recorderContainer;

    @NonNull
    public final TextView tenthText;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final SwitchCompat thirdSwitch;

    @NonNull
    public final CustomUserDetail userDetailView;

    @NonNull
    public final StoryUserImageView storyUserImageView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView twelfthText;

    @NonNull
    public final ABEditText fifthEditText;

    @NonNull
    public final TextView thirteenthText;

    /**
     * This constructor takes forty-eight positional arguments, and many share a type: TextView,
     * ABEditText, RelativeLayout, SwitchCompat, RadioButton and LinearLayout. Swapping neighbours
     * of the same type compiles and silently binds the wrong view, so call sites must follow this
     * order exactly. The ordinal names such as firstText and secondText count positions in this
     * list, not places on screen.
     */
    public SettingsBinding(
        @NonNull ScrollView rootScroll,
        @NonNull RadioGroup radioGroup,
        @NonNull RelativeLayout firstRelativeLayout,
        @NonNull SwitchCompat firstSwitch,
        @NonNull PlayerControlView playerControlView,
        @NonNull ImageView firstImageView,
        @NonNull TextView firstText,
        @NonNull TextView secondText,
        @NonNull LinearLayout firstLinearLayout,
        @NonNull RelativeLayout secondRelativeLayout,
        @NonNull TextView thirdText,
        @NonNull ABEditText firstEditText,
        @NonNull TextView fourthText,
        @NonNull TextView fifthText,
        @NonNull ABEditText secondEditText,
        @NonNull TextInputEditText textInputEditText,
        @NonNull TextInputLayout textInputLayout,
        @NonNull ABEditText thirdEditText,
        @NonNull ABEditText fourthEditText,
        @NonNull LinearLayout secondLinearLayout,
        @NonNull RadioButton firstRadioButton,
        @NonNull RadioButton secondRadioButton,
        @NonNull RadioButton thirdRadioButton,
        @NonNull TextView sixthText,
        @NonNull TextView seventhText,
        @NonNull TextView eighthText,
        @NonNull TextView ninthText,
        @NonNull ZeroTextView zeroTextView,
        @NonNull RelativeLayout thirdRelativeLayout,
        @NonNull SwitchCompat secondSwitch,
        @NonNull CircleImageView circleImageView,
        @NonNull RelativeLayout fourthRelativeLayout,
        @NonNull RelativeLayout fifthRelativeLayout,
        @NonNull ProgressBar progressBar,
        @NonNull AudioViewRecorderContainer recorderContainer,
        @NonNull TextView tenthText,
        @NonNull ImageView secondImageView,
        @NonNull RelativeLayout sixthRelativeLayout,
        @NonNull SwitchCompat thirdSwitch,
        @NonNull TextView eleventhText,
        @NonNull CustomUserDetail userDetailView,
        @NonNull StoryUserImageView storyUserImageView,
        @NonNull ConstraintLayout constraintLayout,
        @NonNull TextView twelfthText,
        @NonNull LinearLayout thirdLinearLayout,
        @NonNull ABEditText fifthEditText,
        @NonNull TextView thirteenthText,
        @NonNull TextView fourteenthText
    ) {
        // Each assignment copies a reference only. No view is inflated, looked up or checked here,
        // so a null argument reaches callers unchanged.
        this.rootScroll = rootScroll;
        this.firstSwitch = firstSwitch;
        this.playerControlView = playerControlView;
        this.firstImageView = firstImageView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstLinearLayout = firstLinearLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.thirdText = thirdText;
        this.firstEditText = firstEditText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.fourthEditText = fourthEditText;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
        this.sixthText = sixthText;
        this.eighthText = eighthText;
        this.secondSwitch = secondSwitch;
        this.circleImageView = circleImageView;
        this.fourthRelativeLayout = fourthRelativeLayout;
        this.progressBar = progressBar;
        this.recorderContainer = recorderContainer;
        this.tenthText = tenthText;
        this.secondImageView = secondImageView;
        this.thirdSwitch = thirdSwitch;
        this.userDetailView = userDetailView;
        this.storyUserImageView = storyUserImageView;
        this.constraintLayout = constraintLayout;
        this.twelfthText = twelfthText;
        this.fifthEditText = fifthEditText;
        this.thirteenthText = thirteenthText;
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
}
