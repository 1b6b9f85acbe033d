package androidx.compose.ui.graphics;

import java.util.List;

public final class ListAppender {
    /**
     * This changes builder itself, and the result keeps any text already in it.
     */
    public static String appendWithSuffix(StringBuilder builder, List list, char suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }
}
