// Stand-in for an AppLovin SDK internal (com.applovin.impl, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled helpers call.
// A message paired with a value (ParcelUtils.createTimedValue passes a duration in milliseconds).
package com.applovin.impl;

public final class oj_2 {
    public final String message;
    public final Object value;

    private oj_2(String message, Object value) {
        this.message = message;
        this.value = value;
    }

    public static oj_2 a(String message, Object value) {
        return new oj_2(message, value);
    }
}
