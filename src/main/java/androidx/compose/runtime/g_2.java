package androidx.compose.runtime;

public final class g_2 {
    public static String a(String prefix, Object value) {
        // String concatenation turns a null prefix or value into the text "null".
        return (prefix + value).toString();
    }
}
