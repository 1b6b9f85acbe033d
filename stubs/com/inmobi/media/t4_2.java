// Stand-in for an InMobi 10.x SDK internal (com.inmobi.media, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// An InMobi ad view's click handler: no InMobi ad is ever shown here, so no instance exists and a click has nothing to
// open.
package com.inmobi.media;

import android.view.View;

public final class t4_2 {
    private t4_2() {}

    public static void a(t4_2 target, View view) {
    }
}
