/*
 * Lowercases text with lowerCaseLocale after a non-null check on locale, which is otherwise
 * unused, then checks the result too, each check failing with its given description string.
 */
package androidx.media3.extractor;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LowercaseHelper {
    public static String lowercase(Locale locale, String localeDescription, String text, Locale lowerCaseLocale, String resultDescription) {
        Intrinsics.checkNotNullExpressionValue(locale, localeDescription);
        String lowerCased = text.toLowerCase(lowerCaseLocale);
        Intrinsics.checkNotNullExpressionValue(lowerCased, resultDescription);
        return lowerCased;
    }
}
