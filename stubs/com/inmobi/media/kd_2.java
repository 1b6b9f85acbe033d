// Stand-in for an InMobi 10.x SDK internal (com.inmobi.media, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// An InMobi ad task given a value: no InMobi ad exists here, so no instance exists and there is nothing to run.
package com.inmobi.media;

public final class kd_2 {
    private kd_2() {}

    public static void a(kd_2 target, Object value) {
    }
}
