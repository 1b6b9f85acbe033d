// Stand-in for an InMobi 10.x SDK internal (com.inmobi.media, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// An InMobi SDK step run from a posted runnable; the SDK is never initialised here, so there is nothing to run.
package com.inmobi.media;

public final class o3_2 {
    private o3_2() {}

    public static void I() {
    }
}
