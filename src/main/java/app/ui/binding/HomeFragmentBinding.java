/*
 * Base data-binding class for a screen with a header, tab bar, divider, CoordinatorLayout,
 * RecyclerView feed and an empty-state label. The constructor receives sixteen views but keeps
 * only seven in fields. inflate builds the view tree from a layout resource and returns the
 * binding that the data-binding library creates for it.
 */
package app.ui.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zero.common.views.ZeroTextView;
import com.android.zero.common.views.ZeroTextViewBold;
import com.android.zero.feed.presentation.views.StoryUserImageView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class HomeFragmentBinding extends ViewDataBinding {
	@NonNull
	public final View divider;
	@NonNull
	public final CoordinatorLayout coordinator;
	@NonNull
	public final RecyclerView feedList;
	@NonNull
	public final TabLayout tabs;
	@NonNull
	public final ZeroTextViewBold emptyText;
	@NonNull
	public final ZeroTextViewBold headerText;
	@NonNull
	public final ConstraintLayout clParent;
	public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ZeroTextViewBold headerText
		, PlayerView liveStreamView
		, ConstraintLayout loadingView
		, View divider
		, ConstraintLayout statusLayout
		, StoryUserImageView statusUserImage
		, ZeroTextViewBold statusUserName
		, CoordinatorLayout coordinator
		, RecyclerView feedList
		, TabItem storyItem
		, TabLayout tabs
		, ZeroTextViewBold emptyText
		, ZeroTextView textcloudView
		, ZeroTextView textcloudTransitionContainer
		, ZeroTextViewBold textcallView
		, ZeroTextView textacctView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.headerText = headerText;
		// clParent is filled from the loadingView argument, so code that reads clParent gets the
		// ConstraintLayout passed third.
		this.clParent = loadingView;
		this.divider = divider;
		this.coordinator = coordinator;
		this.feedList = feedList;
		this.tabs = tabs;
		this.emptyText = emptyText;
	}

  /** Inflates fragment_reaction_info and binds it, as the data-binding compiler generates for this layout. */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The view is added to root only when attachToRoot is true. The result takes its type from
    // inflateInternal's type parameter, so if the layout's binding is not a HomeFragmentBinding, a
    // ClassCastException follows at the call site.
    return ViewDataBinding.inflateInternal(inflater, com.android.zero.R.layout.fragment_reaction_info, root, attachToRoot, null);
  }
}
