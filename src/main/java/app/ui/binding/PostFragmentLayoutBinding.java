/*
 * Holds the views of a post screen layout for a data binding whose subclass maps the inflated
 * views and passes all thirty-two of them, in a fixed order, to the single constructor. Only four
 * containers are kept as public final fields, and every other argument is used just for the call.
 * The fields are set once in the constructor and never change afterward.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.common.views.ZeroTextViewSemiBold;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base for the feed screen binding. Only four container views become fields. The other constructor
 * views are not stored, so reach them through the root.
 */
public abstract class PostFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Arguments are positional and several share a type, so swapping two FrameLayout or two
   * ImageView arguments at the call still compiles but stores the wrong view.
   */
  public PostFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, PlayerControlView controls, ImageView coverImage,
      AppCompatEditText editFeedSearch, ConstraintLayout errorState,
      RecyclerView feedRecyclerView, ZeroTextViewSemiBold feedSearchTitle,
      ConstraintLayout feedSearchView, ConstraintLayout floatingBar, TextView locationTitle,
      TextView noResultsText, ImageView pauseResume, RelativeLayout playbackOverlay,
      RecyclerView recyclerView, FrameLayout seekBar, ImageView shareIcon,
      RelativeLayout contentFrame, PlayerView playbackControls, RelativeLayout topOverlay,
      ZeroTextViewBold tvNoResult, ImageView voiceButton, RelativeLayout contentContainer,
      ImageView btnSearch, FrameLayout coverContainer, FrameLayout errorContainer,
      ProgressBar loadingIndicator, Toolbar toolbar, ImageView toolbarLocationIcon,
      TextView toolbarLocationTitle, CircleImageView toolbarProfileIcon, ZeroTextView tvTryAgain,
      ZeroTextView userProfileName) {
    // ViewDataBinding is set up first, with the binding component, root and observable field
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    // The contentFrame field is filled from the seekBar argument; with
    // PostFragmentLayoutBindingImpl that is slot 20, the media_rv_container view.
    this.contentFrame = seekBar;
    // contentContainer takes the contentFrame argument, which PostFragmentLayoutBindingImpl fills
    // with slot 0, the root RelativeLayout whose tag it later clears through this field.
    this.contentContainer = contentFrame;
    // PostFragmentLayoutBindingImpl passes slot 2, preview_media_post, here and slot 6,
    // preview_text_post, for errorContainer.
    this.coverContainer = coverContainer;
    this.errorContainer = errorContainer;
  }

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final FrameLayout coverContainer;

  /**
   * All four fields are final, so a new field needs a matching assignment in the constructor or
   * the class will not compile.
   */
  @NonNull
  public final FrameLayout errorContainer;
}
