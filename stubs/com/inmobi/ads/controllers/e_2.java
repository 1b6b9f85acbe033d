// Stand-in for an InMobi 10.x SDK internal (com.inmobi.ads.controllers, obfuscated in the SDK; the SDK is not served)
// that the project's decompiled dispatchers call.
// An InMobi ad controller's queued steps: no InMobi ad controller exists here, so no instance exists and there is
// nothing to run.
package com.inmobi.ads.controllers;

import com.inmobi.ads.AdMetaInfo;

public final class e_2 {
    private e_2() {}

    public static void n(e_2 controller) {
    }

    public static void m(e_2 controller, AdMetaInfo info) {
    }
}
