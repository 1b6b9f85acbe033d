/*
 * Static helpers for string joining, timestamping a preference and compare-and-set.
 */
package com.android.zero.common.ads;

import android.content.SharedPreferences;

import sun.misc.Unsafe;

public final class AdUtils2 {
    public static String concatStrings(int length, String first, String second) {
        return new StringBuilder(length).append(first).append(second).toString();
    }

    public static void putCurrentTime(SharedPreferences.Editor editor, String key) {
        // apply writes asynchronously, so the stored epoch milliseconds may not be on disk yet
        // when this returns.
        editor.putLong(key, System.currentTimeMillis()).apply();
    }

    public static boolean compareAndSetObject(Unsafe unsafe, Object object, long offset, Object expected, Object newValue) {
        // Retries only while the field still holds expected by reference; once it holds another
        // value, returns false.
        while (!unsafe.compareAndSwapObject(object, offset, expected, newValue)) {
            if (unsafe.getObject(object, offset) != expected) {
                return false;
            }
        }
        return true;
    }
}
