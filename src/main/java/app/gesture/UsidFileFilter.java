/*
 * Stateless filter with one shared INSTANCE; it accepts names ending in ".usid", case-sensitively,
 * ignoring the directory.
 */
package app.gesture;

import java.io.File;
import java.io.FilenameFilter;

public final class UsidFileFilter implements FilenameFilter {
    public static final UsidFileFilter INSTANCE = new UsidFileFilter();

    @Override
    public final boolean accept(File file, String name) {
        return name.endsWith(".usid");
    }
}
