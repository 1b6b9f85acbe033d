/*
 * Holds the views of a ConstraintLayout card as public final fields: the profile image; the name,
 * email, phone, address, website, company and job title text; a note EditText; a share view; a
 * StoryUserImageView; a bold header; and a VisitingCardView. A caller that has already found these
 * views passes them to the constructor. getRoot returns the root ConstraintLayout. No lookups,
 * listeners or data handling happen here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ShareCustomView;
import com.android.zero.common.views.VisitingCardView;
import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.common.views.ZeroTextViewMedium;
import com.android.zero.feed.presentation.views.StoryUserImageView;

public final class ProfileCardBinding2 implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ZeroTextViewMedium nameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ShareCustomView shareView;

  @NonNull
  public final TextView websiteText;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final StoryUserImageView userImage;

  @NonNull
  public final TextView jobTitleText;

  @NonNull
  public final ZeroTextViewBold headerText;

  @NonNull
  public final VisitingCardView cardView;

  public ProfileCardBinding2(@NonNull ConstraintLayout rootLayout, @NonNull ImageView profileImag,
      @NonNull ConstraintLayout nameLayout, @NonNull ZeroTextViewMedium nameText,
      @NonNull TextView emailText, @NonNull ConstraintLayout phoneLayout,
      @NonNull TextView phoneText, @NonNull TextView addressText, @NonNull ShareCustomView shareView,
      @NonNull TextView websiteLabel, @NonNull ImageView userIcon, @NonNull TextView websiteText,
      @NonNull EditText noteInput, @NonNull TextView companyText, @NonNull ImageView photoView,
      @NonNull RelativeLayout cardLayout, @NonNull StoryUserImageView userImage,
      @NonNull TextView jobTitleText, @NonNull ZeroTextView subtitleView,
      @NonNull LinearLayout footerLayout, @NonNull ZeroTextViewBold headerText,
      @NonNull VisitingCardView cardView) {
    this.rootLayout = rootLayout;
    this.profileImage = profileImag;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.shareView = shareView;
    this.websiteText = websiteText;
    this.noteInput = noteInput;
    this.companyText = companyText;
    this.userImage = userImage;
    this.jobTitleText = jobTitleText;
    this.headerText = headerText;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return this.rootLayout;
  }

}
