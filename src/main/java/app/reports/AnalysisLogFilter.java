/*
 * Accepts file names made of the analysis_log_ prefix, one or more digits and a json suffix, and
 * ignores the directory argument.
 */
package app.reports;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class AnalysisLogFilter implements FilenameFilter {

    @Override
    public final boolean accept(File dir, String name) {
        Intrinsics.checkNotNullExpressionValue(name, "name");
        // The regex is built and compiled again on every call; for example analysis_log_42.json
        // matches, while analysis_log_.json fails because at least one digit is required.
        String pattern = String.format("^%s[0-9]+.json$", Arrays.copyOf(new Object[]{"analysis_log_"}, 1));
        Intrinsics.checkNotNullExpressionValue(pattern, "format(format, *args)");
        Pattern compiled = Pattern.compile(pattern);
        Intrinsics.checkNotNullExpressionValue(compiled, "compile(pattern)");
        return compiled.matcher(name).matches();
    }

    public static final AnalysisLogFilter INSTANCE = new AnalysisLogFilter();

}
