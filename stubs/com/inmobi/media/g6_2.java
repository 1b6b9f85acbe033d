// Stand-in for an InMobi 10.x SDK internal (com.inmobi.media, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// An InMobi ad task given one or two strings: no InMobi ad exists here, so no instance exists and there is nothing to run.
package com.inmobi.media;

public final class g6_2 {
    private g6_2() {}

    public static void e(g6_2 target, String first, String second) {
    }

    public static void b(g6_2 target, String value) {
    }
}
