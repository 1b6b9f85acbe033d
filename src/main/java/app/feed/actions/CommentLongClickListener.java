/*
 * On a long press of a comment, shows a popup menu anchored to the pressed view and sends its item
 * clicks to the owner. Users whose stored permission flags include bit 2 get the actions menu. So
 * do users whose current account is the comment's author. Everyone else gets only the report-abuse
 * menu. Returning true consumes the long press.
 */
package app.feed.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.android.zero.R;
import com.android.zero.feed.data.models.User;
import com.android.zero.feed.domain.data.CommentWidgetViewConfig;

import app.helpers.AppHelpers;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public final CommentWidgetView owner;
    public final CommentWidgetViewConfig widgetConfig;

    public CommentLongClickListener(CommentWidgetView owner, CommentWidgetViewConfig config) {
        this.owner = owner;
        widgetConfig = config;
    }

    @Override
    public final boolean onLongClick(View view) {
        PopupMenu menu = new PopupMenu(owner.getContext(), view);
        menu.setOnMenuItemClickListener(owner);
        Context context = owner.getContext();
        // Flags come from the private "USER_PREF" store, and a missing value reads as 0. For
        // example, 6 & 2 = 2 gives the full menu, while 5 & 2 = 0 falls through to the author
        // check.
        SharedPreferences sharedPreferences = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE);
        // Permission bit 2 always grants the full action menu
        if ((sharedPreferences.getInt("user_permission", 0) & 2) == 0) {
            Context userContext = owner.getContext();
            User userData = widgetConfig.getCommentWidgetDataConfig().getUserData();
            // A comment without user data passes a null id to the account check.
            if (!AppHelpers.isCurrentAccount(userContext, userData != null ? userData.getUserId() : null)) {
                menu.inflate(R.menu.report_abuse_action);
            } else {
                menu.inflate(R.menu.actions);
            }
        } else {
            menu.inflate(R.menu.actions);
        }
        menu.show();
        return true;
    }
}
