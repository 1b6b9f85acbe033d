// Stand-in for an AppLovin SDK internal (com.applovin.impl, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// Opens an AppLovin ad's link in a custom tab: no AppLovin ad is ever shown here, so no instance exists and there is
// nothing to open.
package com.applovin.impl;

import androidx.browser.customtabs.CustomTabsSession;

public final class b5_2 {
    private b5_2() {}

    public static void a(b5_2 target, com.applovin.impl.sdk.ad.b_2 ad, CustomTabsSession session) {
    }
}
