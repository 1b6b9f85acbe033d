// Stand-in for an InMobi 10.x SDK internal (com.inmobi.media, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// A queued InMobi ad task: no InMobi ad exists here, so no instance exists and there is nothing to run.
package com.inmobi.media;

public final class j9 {
    private j9() {}

    public static void a(j9 target) {
    }

    public static void b(j9 target) {
    }
}
