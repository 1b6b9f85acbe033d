/*
 * Handles three taps by type. Type 0 opens the overflow menu of a media post card, and the card
 * itself receives the menu's item clicks. Type 1 sends a back press to a web screen. Any other
 * value opens the SDK's disclaimer page in a viewing app.
 */
package app.widgetview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.MenuCompat;

import com.android.zero.R;
import com.android.zero.feed.data.models.MediaPostData;
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig;
import com.android.zero.feed.data.models.User;
import com.android.zero.web.WebActivity;

import app.helpers.AppHelpers;

public final class PostMenuClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public PostMenuClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                MediaPostCardView cardView = (MediaPostCardView) this.target;
                PopupMenu menu = new PopupMenu(cardView.getContext(), view);
                menu.setOnMenuItemClickListener(cardView);
                // Admins always get the full actions menu. Other users get it only for their own
                // posts.
                if (!AppHelpers.isAdmin(cardView.getContext())) {
                    MediaPostWidgetDataConfig config = cardView.widgetDataConfig;
                    MediaPostData data;
                    User userData;
                    String userId;
                    // When the card has no config, post data or user, userId stays null and is
                    // passed to isCurrentAccount as it is.
                    if (config != null && (data = config.getData()) != null && (userData = data.getUserData()) != null) {
                        userId = userData.getUserId();
                    } else {
                        userId = null;
                    }
                    // Other people's posts can only be reported
                    if (!AppHelpers.isCurrentAccount(cardView.getContext(), userId)) {
                        menu.getMenuInflater().inflate(R.menu.report_post, menu.getMenu());
                        // Group dividers are switched on after each inflate, so grouped items are
                        // separated in whichever menu is shown.
                        MenuCompat.setGroupDividerEnabled(menu.getMenu(), true);
                    } else {
                        menu.getMenuInflater().inflate(R.menu.actions, menu.getMenu());
                        MenuCompat.setGroupDividerEnabled(menu.getMenu(), true);
                    }
                } else {
                    menu.getMenuInflater().inflate(R.menu.actions, menu.getMenu());
                    MenuCompat.setGroupDividerEnabled(menu.getMenu(), true);
                }
                menu.show();
                return;
            }
            case 1:
                ((WebActivity) this.target).onBackPressed();
                return;
            default:
                Activity activity = (Activity) this.target;
                // The URL comes from a string resource of the bundled SDK. If no app can handle
                // the ACTION_VIEW intent, startActivity throws ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(activity.getString(com.truecaller.android.sdk.R.string.sdk_disclaimer_url))));
                return;
        }
    }
}
