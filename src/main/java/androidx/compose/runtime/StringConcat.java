package androidx.compose.runtime;

public final class StringConcat {
    public static String concat(String prefix, Object value) {
        // String concatenation turns a null prefix or value into the text "null".
        return (prefix + value).toString();
    }
}
