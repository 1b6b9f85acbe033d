/*
 * A startup entry point that requires a non-null context and throws through checkNotNull when
 * given null.
 */
package app.cards;

import android.content.Context;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class StartupHelper {

    public static void init(Context context) {
        new LinkedHashMap<>();
        Intrinsics.checkNotNull(context);
    }
}
