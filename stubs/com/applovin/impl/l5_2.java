// Stand-in for an AppLovin SDK internal (com.applovin.impl, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// A value the SDK hands to xq's queued step; the SDK is never started here, so no instance exists.
package com.applovin.impl;

public final class l5_2 {
    private l5_2() {}
}
