// Stand-in for an AppLovin SDK internal (com.applovin.impl.p1_2, obfuscated in the SDK; the SDK is not served) that
// the project's decompiled dispatchers call.
// Delayed step of an AppLovin ad view: no ad view is ever created here (ads load nothing), so no instance exists and
// the step has nothing to do.
package com.applovin.impl.p1_2;

public final class a_2 {
    private a_2() {}

    public static void d(a_2 target, long duration) {
    }
}
