// Stand-in for an AppLovin SDK internal (com.applovin.impl.mediation.debugger.ui.testmode, obfuscated in the SDK; the
// SDK is not served) that the project's decompiled dispatchers call.
// Click handlers of AppLovin's mediation test-mode screen: that screen is never shown here, so no instance exists and
// a click has nothing to do.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

public final class a_2 {
    private a_2() {}

    public static void a(a_2 target, View view) {
    }

    public static void b(a_2 target, View view) {
    }
}
