// Stand-in for an InMobi 10.x SDK internal (com.inmobi.media, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// The receiver of InMobi's keyed messages: no InMobi ad exists here, so no instance exists and nothing is received.
package com.inmobi.media;

public final class e5_2 {
    private e5_2() {}

    public void c(String key, String message) {
    }
}
