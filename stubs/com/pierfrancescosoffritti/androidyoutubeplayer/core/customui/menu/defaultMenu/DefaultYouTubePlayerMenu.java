// Stand-in for android-youtube-player's custom-ui module (core.customui, not served; the served core 12.x lacks it):
// the default overflow menu, a popup anchored at the menu button (the app adds no items to it).
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.menu.defaultMenu;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.menu.YouTubePlayerMenu;

public class DefaultYouTubePlayerMenu implements YouTubePlayerMenu {
    private final Context context;

    public DefaultYouTubePlayerMenu(Context context) {
        this.context = context;
    }

    @Override
    public void show(View anchorView) {
        new PopupMenu(context, anchorView).show();
    }
}
