// Stand-in for an InMobi 10.x SDK internal (com.inmobi.media, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// An InMobi ad view's touch handler: no InMobi ad view exists here, so a touch is never consumed.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public final class ib_2$h {
    private ib_2$h() {}

    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
