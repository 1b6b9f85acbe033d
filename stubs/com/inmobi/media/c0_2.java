// Stand-in for an InMobi 10.x SDK internal (com.inmobi.media, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// A block the SDK posts to run later: running the posted task runs the block.
package com.inmobi.media;

import kotlin.jvm.functions.Function0;

public final class c0_2 {
    private c0_2() {}

    public static void a(Function0<?> block) {
        block.invoke();
    }

    public static void c(Function0<?> block) {
        block.invoke();
    }
}
