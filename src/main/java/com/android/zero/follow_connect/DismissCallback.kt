/*
 * Lambda that logs a dismiss event under quick_comment_name.
 */
package com.android.zero.follow_connect

import app.share.EventTracker

val DismissCallback = {
    EventTracker.trackEventWithData("quick_comment_name", "dismiss", false);
}
