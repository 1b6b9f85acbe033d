package androidx.compose.animation.core;

public final class c_2 {
    public static int a(int dividend, int divisor, int offset) {
        int quotient = dividend / divisor;
        // Truncating division is used twice, so 7, 2 and offset 1 give 3 + 3 + 1 = 7.
        return quotient + quotient + offset;
    }

    public static String concat(String text, int number, char ch) {
        return text + number + ch;
    }
}
