// Stand-in for an AppLovin SDK internal (com.applovin.impl, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// Dialog click handler of an AppLovin SDK screen: that screen is never shown here, so no instance exists and a click
// has nothing to do.
package com.applovin.impl;

import android.content.DialogInterface;

public final class pe_2 {
    private pe_2() {}

    public static void e(pe_2 target, DialogInterface dialog, int which) {
    }
}
