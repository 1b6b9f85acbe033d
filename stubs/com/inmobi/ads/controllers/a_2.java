// Stand-in for an InMobi 10.x SDK internal (com.inmobi.ads.controllers, obfuscated in the SDK; the SDK is not served)
// that the project's decompiled dispatchers call.
// The key of the current ad controller's messages: no InMobi ad controller exists here, so the key is empty.
package com.inmobi.ads.controllers;

public final class a_2 {
    private a_2() {}

    public static String k() {
        return "";
    }
}
