// Stand-in for an InMobi 10.x SDK internal (com.inmobi.media, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// An InMobi ad view's click handler for an ad action: no InMobi ad is ever shown here, so no instance exists.
package com.inmobi.media;

import android.view.View;

public final class o8_2 {
    private o8_2() {}

    public static void a(o8_2 target, c8_2 action, View view) {
    }
}
