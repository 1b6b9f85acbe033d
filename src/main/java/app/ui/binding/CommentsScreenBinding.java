package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.zero.common.views.ZeroTextViewMedium;
import com.android.zero.feed.presentation.views.CommentsSuggestion;
import com.android.zero.feed.presentation.views.StoryInfoView;
import com.android.zero.feed.presentation.views.StoryUserImageView;

/**
 * Keeps twelve of fourteen constructor arguments; getRoot returns the LinearLayout root.
 */
public final class CommentsScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentSection;

  @NonNull
  public final RecyclerView commentsList;

  /**
   * A nested binding, not a view; its views are reached through that object.
   */
  @NonNull
  public final CommentInputBinding suggestionBinding;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final LinearLayout headerSection;

  @NonNull
  public final CommentsSuggestion commentsSuggestion;

  @NonNull
  public final StoryUserImageView userImage;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final StoryInfoView storyInfo;

  @NonNull
  public final LinearLayout footerSection;

  @NonNull
  public final LinearLayout actionSection;

  /**
   * subtitleText and likeSection are accepted but not stored. Several LinearLayout parameters sit
   * side by side, so swapping them still compiles.
   */
  public CommentsScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentSection, @NonNull RecyclerView commentsList,
      @NonNull CommentInputBinding suggestionBinding, @NonNull TextView headingText,
      @NonNull LinearLayout headerSection, @NonNull CommentsSuggestion commentsSuggestion,
      @NonNull StoryUserImageView userImage, @NonNull View divider,
      @NonNull StoryInfoView storyInfo, @NonNull ZeroTextViewMedium subtitleText,
      @NonNull LinearLayout footerSection, @NonNull LinearLayout actionSection,
      @NonNull LinearLayout likeSection) {
    this.rootView = rootView;
    this.contentSection = contentSection;
    this.commentsList = commentsList;
    this.suggestionBinding = suggestionBinding;
    this.headingText = headingText;
    this.headerSection = headerSection;
    this.commentsSuggestion = commentsSuggestion;
    this.userImage = userImage;
    this.divider = divider;
    this.storyInfo = storyInfo;
    this.footerSection = footerSection;
    this.actionSection = actionSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
