// Stand-in for android-youtube-player's custom-ui module (core.customui, not served; the served core 12.x lacks it):
// the player's overflow menu.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.menu;

import android.view.View;

public interface YouTubePlayerMenu {
    void show(View anchorView);
}
