// Stand-in for an AppLovin SDK internal (com.applovin.impl.sdk.ad, obfuscated in the SDK; the SDK is not served) that
// the project's decompiled dispatchers name.
// An AppLovin ad: ads load nothing here, so no instance exists.
package com.applovin.impl.sdk.ad;

public final class b_2 {
    private b_2() {}
}
