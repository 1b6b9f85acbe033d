/*
 * A shared click listener chooses one of five behaviours from an integer type, each tied to a
 * target class. Type 0 toggles the complete-location view's expanded flag, its arrow icon and its
 * see-full-list row. Type 1 toggles the player speaker and refreshes a media card's icon. Type 2
 * hides the map loading view and reloads widgets, type 3 pauses the player, and any higher type
 * opens a short post's popup menu. Types 1 and 3 both get the player through
 * AudioVideoPlayerManager.getInstance with the view's context.
 */
package app.cards;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuCompat;
import androidx.media3.ui.PlayerControlView;

import com.android.zero.R;
import com.android.zero.common.utils.FirebaseRemoteConfigUtil;
import com.android.zero.common.views.CompleteLocationView;
import com.android.zero.feed.data.models.MediaPostData;
import com.android.zero.feed.data.models.User;
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig;
import com.android.zero.feed.presentation.fragment.MapsFragment;

import app.feed.ShortPostView;
import app.helpers.AppHelpers;
import app.player.AudioVideoPlayerManager;
import app.share.ViewUtils;
import app.widgetview.MediaPostCardView;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SwitchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                CompleteLocationView completeLocationView = (CompleteLocationView) target;
                Intrinsics.checkNotNullParameter(completeLocationView, "this$0");
                // The branch reads the state from before the click. An expanded view hides the row
                // and gets the up arrow; a collapsed view gets the down arrow.
                if (completeLocationView.getExpanded()) {
                    LinearLayout linearLayout = completeLocationView.binding.seeFullList;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.seeFullList");
                    ViewUtils.hideView(linearLayout);
                    completeLocationView.binding.icon.setBackground(ResourcesCompat.getDrawable(completeLocationView.getResources(), R.drawable.ic_up_arrow, null));
                } else {
                    completeLocationView.binding.icon.setBackground(ResourcesCompat.getDrawable(completeLocationView.getResources(), R.drawable.ic_down_arrow, null));
                    // On the collapsed path the remote config flag decides whether the
                    // see-full-list row appears; with it off, the row stays hidden in both states.
                    if (FirebaseRemoteConfigUtil.INSTANCE.showSeeMore()) {
                        LinearLayout linearLayout2 = completeLocationView.binding.seeFullList;
                        Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.seeFullList");
                        ViewUtils.makeVisible(linearLayout2);
                    } else {
                        LinearLayout linearLayout3 = completeLocationView.binding.seeFullList;
                        Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.seeFullList");
                        ViewUtils.hideView(linearLayout3);
                    }
                }
                // The flag flips only after the UI changes, because the branches above rely on the
                // old value. Flipping it first would swap the arrows and the row visibility.
                completeLocationView.setExpanded(!completeLocationView.getExpanded());
                return;
            }
            case 1: {
                MediaPostCardView mediaPostCardView = (MediaPostCardView) target;
                Intrinsics.checkNotNullParameter(mediaPostCardView, "this$0");
                AudioVideoPlayerManager.Companion companion = AudioVideoPlayerManager.Companion;
                Context context = mediaPostCardView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The speaker state lives in the player manager, so it is toggled first and the
                // card's icon is refreshed from it afterwards.
                companion.getInstance(context).toggleSpeaker();
                mediaPostCardView.updateSpeakerIcon();
                return;
            }
            case 2: {
                MapsFragment mapsFragment = (MapsFragment) target;
                Intrinsics.checkNotNullParameter(mapsFragment, "this$0");
                // The loading view is removed before the widgets reload.
                mapsFragment.getBinding2().loadingView.setVisibility(View.GONE);
                mapsFragment.loadWidgets();
                return;
            }
            case 3: {
                PlayerControlView playerControlView = (PlayerControlView) target;
                Intrinsics.checkNotNullParameter(playerControlView, "$this_apply");
                AudioVideoPlayerManager.Companion companion = AudioVideoPlayerManager.Companion;
                Context context = playerControlView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                companion.getInstance(context).pausePlayer(false, true);
                return;
            }
            default:
                ShortPostView shortPostView = (ShortPostView) target;
                Intrinsics.checkNotNullParameter(shortPostView, "this$0");
                // The popup is anchored to the clicked view, and the ShortPostView itself handles
                // menu item selection.
                PopupMenu popup = new PopupMenu(shortPostView.getContext(), view);
                popup.setOnMenuItemClickListener(shortPostView);
                Context context = shortPostView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // A user with permission always gets the actions menu. Everyone else gets it only
                // for a post of their own account, and the report menu otherwise.
                if (AppHelpers.getHasUserPermission(context)) {
                    popup.getMenuInflater().inflate(R.menu.actions, popup.getMenu());
                    MenuCompat.setGroupDividerEnabled(popup.getMenu(), true);
                } else {
                    Context context2 = shortPostView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "context");
                    VerMediaPostWidgetViewConfig verMediaPostWidgetViewConfig = shortPostView.widgetConfig;
                    // widgetConfig is late-initialised, so for a user without permission a click
                    // before it is set throws instead of showing any menu.
                    if (verMediaPostWidgetViewConfig == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("widgetConfig");
                        throw null;
                    }
                    MediaPostData data = verMediaPostWidgetViewConfig.getMediaPostWidgetDataConfig().getData();
                    User userData;
                    // Missing post data or a missing user gives a null id, which is passed to
                    // isCurrentAccount unchanged.
                    String userId = (data == null || (userData = data.getUserData()) == null) ? null : userData.getUserId();
                    if (AppHelpers.isCurrentAccount(context2, userId)) {
                        popup.getMenuInflater().inflate(R.menu.actions, popup.getMenu());
                        MenuCompat.setGroupDividerEnabled(popup.getMenu(), true);
                    } else {
                        popup.getMenuInflater().inflate(R.menu.report_post, popup.getMenu());
                        MenuCompat.setGroupDividerEnabled(popup.getMenu(), true);
                    }
                }
                // The popup is shown only after exactly one of the two menu resources has been
                // inflated into it.
                popup.show();
                return;
        }
    }
}
