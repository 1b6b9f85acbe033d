// Stand-in for an AppLovin SDK internal (com.applovin.impl, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// A queued AppLovin SDK step given a context and a string: the SDK is never started here, so there is nothing to do.
package com.applovin.impl;

import android.content.Context;

public final class zp {
    private zp() {}

    public static void g(Context context, String value) {
    }
}
