// Stand-in for an InMobi 10.x SDK internal (com.inmobi.media, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// An InMobi ad's click action (never created: no ad is shown).
package com.inmobi.media;

public final class c8_2 {
    private c8_2() {}
}
