// Stand-in for an InMobi 10.x SDK internal (com.inmobi.media, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// Sends an InMobi telemetry payload: the SDK is not here, so nothing is sent.
package com.inmobi.media;

import java.util.HashMap;

public final class hd_2 {
    private hd_2() {}

    public static void a(HashMap<?, ?> payload) {
    }
}
