// Stand-in for an AppLovin SDK internal (com.applovin.impl, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// A list of an AppLovin SDK component's entries, ordered by the comparator's mode: the SDK is never started here, so
// no entry exists and none is ever compared.
package com.applovin.impl;

public final class gk_2 {
    private gk_2() {}

    public static final class b_2 {
        private b_2() {}

        public static int b(b_2 first, b_2 second) {
            return 0;
        }
    }
}
