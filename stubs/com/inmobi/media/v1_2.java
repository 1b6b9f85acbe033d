// Stand-in for an InMobi 10.x SDK internal (com.inmobi.media, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// A queued InMobi ad task: no InMobi ad exists here, so no instance exists and there is nothing to run.
package com.inmobi.media;

public final class v1_2 {
    private v1_2() {}

    public static void a(v1_2 target) {
    }
}
