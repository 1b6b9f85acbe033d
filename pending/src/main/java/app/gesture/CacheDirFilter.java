/*
 * Filters directory entries for a cache key. An entry is accepted only if its name ends with the
 * key's hash code, it is or contains a media-type file by AppUtils, and it passes an emptiness
 * check. Any exception during these checks rejects the entry instead of propagating.
 */
package app.gesture;

import activity.ActivityHolder;
import app.util.AppUtils;
import java.io.File;
import java.io.FilenameFilter;
import java.util.Objects;

public final class CacheDirFilter implements FilenameFilter {
    public final String key;

    /**
     * Accepts an entry whose name ends with the key's hash code, that holds a media file
     * and that has no empty file (or, for a plain file, is not empty itself).
     */
    @Override
    public final boolean accept(File dir, String name) {
        String cacheKey = this.key;
        try {
            // Example: for key "abc" the hash code is 96354, so "clip96354" matches; a negative
            // hash code includes its minus sign in the suffix.
            boolean dirMatches = name.endsWith(String.valueOf(cacheKey.hashCode()));
            boolean notEncryptedOrEmpty = true;
            if (dirMatches) {
                File dirFile = new File(dir, name);
                String[] values = ActivityHolder.VALUES;
                boolean isEncrypted = false;
                // A directory counts as media if any direct entry has a media-type name; if
                // listFiles returns null the directory is treated as having no entries and is
                // rejected.
                if (dirFile.isDirectory()) {
                    File[] files = dirFile.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            if (AppUtils.INSTANCE.isMediaType(f.getName())) {
                                isEncrypted = true;
                                break;
                            }
                        }
                    }
                } else {
                    isEncrypted = AppUtils.INSTANCE.isMediaType(dirFile.getName());
                }

                if (isEncrypted) {
                    File dirFile2 = new File(dir, name);
                    boolean isNotEmpty = true;

                    // For a directory, one zero-length entry whose name contains "data" is enough
                    // to reject it; other empty entries are ignored.
                    if (dirFile2.isDirectory()) {
                        File[] files = dirFile2.listFiles();
                        if (files != null) {
                            for (File f : files) {
                                if (f.getName().contains("data") && f.length() == 0) {
                                    isNotEmpty = false;
                                    break;
                                }
                            }
                        }
                    } else if (dirFile2.length() == 0) {
                        isNotEmpty = false;
                    }
                    notEncryptedOrEmpty = isNotEmpty;
                } else {
                    notEncryptedOrEmpty = false;
                }
            } else {
                notEncryptedOrEmpty = false;
            }
            // If this lookup returns null, the NullPointerException is caught below and the entry
            // is rejected even when every other check passed.
            Objects.requireNonNull(Defaults.get("val72"));
            return notEncryptedOrEmpty;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public CacheDirFilter(String key) {
        this.key = key;
    }
}
