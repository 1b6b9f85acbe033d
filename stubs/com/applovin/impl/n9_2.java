// Stand-in for an AppLovin SDK internal (com.applovin.impl, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// A queued step of an AppLovin SDK component given a string: the SDK is never started here, so no instance exists and
// there is nothing to run.
package com.applovin.impl;

public final class n9_2 {
    private n9_2() {}

    public static void a(n9_2 target, String value) {
    }
}
