// Stand-in for an InMobi 10.x SDK internal (com.inmobi.media, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// An InMobi task given one string: the SDK is not here, so there is nothing to run.
package com.inmobi.media;

public final class a1_2 {
    private a1_2() {}

    public static void c(String value) {
    }
}
