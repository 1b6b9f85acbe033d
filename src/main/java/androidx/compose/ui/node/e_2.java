package androidx.compose.ui.node;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.inmobi.media.e5_2;

import kotlin.jvm.internal.Intrinsics;

public final class e_2 {
    /**
     * The returned builder's path already starts at (x, y).
     */
    public static PathBuilder startPath(float x, float y) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        return builder;
    }

    public static StringBuilder stringBuilderOf(String text, char ch) {
        return new StringBuilder().append(text).append(ch);
    }

    /**
     * The key from k() is checked under name before it is sent along with message.
     */
    public static void c(String name, e5_2 sender, String message) {
        String key = com.inmobi.ads.controllers.a_2.k();
        Intrinsics.checkNotNullExpressionValue(key, name);
        sender.c(key, message);
    }
}
