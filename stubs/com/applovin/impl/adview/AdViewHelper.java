// Stand-in for an AppLovin SDK internal (com.applovin.impl.adview, obfuscated in the SDK; the SDK is not served) that
// the project's decompiled dispatchers call.
// A posted update of an AppLovin ad view: no ad view is ever created here (ads load nothing), so no instance exists
// and there is nothing to update.
package com.applovin.impl.adview;

public final class AdViewHelper {
    private AdViewHelper() {}

    public static void dispatchUpdate(AdViewHelper target) {
    }
}
