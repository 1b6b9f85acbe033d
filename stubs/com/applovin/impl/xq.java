// Stand-in for an AppLovin SDK internal (com.applovin.impl, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// A queued step of an AppLovin SDK component: the SDK is never started here, so no instance exists and there is
// nothing to run.
package com.applovin.impl;

public final class xq {
    private xq() {}

    public static final class a_2 {
        private a_2() {}

        public static void e(a_2 target, l5_2 value) {
        }
    }
}
