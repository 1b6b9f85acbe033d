// Stand-in for an AppLovin SDK internal (com.applovin.impl.sdk, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// A queued step of the AppLovin SDK's core: the SDK is never started here, so no instance exists and there is nothing
// to run.
package com.applovin.impl.sdk;

public final class k_2 {
    private k_2() {}

    public static void j(k_2 target) {
    }
}
