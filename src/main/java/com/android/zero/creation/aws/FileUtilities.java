/*
 * Builds paths for media files and sorts files into categories. Integer file-type codes map to a
 * media category (getMediaType) and an extension (getFileExtension), and generateFileName combines
 * a category prefix with a timestamp and a random suffix. generateMediaFile is the main entry
 * point: it gets a parent folder from getOrPutMediaDir and appends a generated or given name plus
 * the extension. getOrPutMediaDir keeps a class-locked map from directory code to folder, and it
 * rebuilds that map through createMediaPaths when the requested entry is absent or has been
 * deleted. The name-based checks (isAnImage, isAnAudio, isVideoFile) all go through
 * getFileNameType.
 */
package com.android.zero.creation.aws;


import android.os.Build;
import android.os.Environment;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.android.zero.common.ApplicationContext;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

@Keep
public class FileUtilities {
    /**
     * One shared generator supplies the numeric suffix in generateFileName, so each call does not
     * need its own seed.
     */
    private static final Random sRandom = new Random();

    public final static String DIR_APP_PARENT = "Shuru";
    private static final String DIR_PHOTOS = "Photos";
    private static final String DIR_VIDEOS = "Videos";
    private static final String DIR_AUDIO = "Audio";
    private static final String DIR_DATA = "Data";
    private static final String NO_MEDIA_FILE = ".nomedia";


    /**
     * Maps a MEDIA_DIR_* code to its folder and stays null until the first getOrPutMediaDir call.
     * After any build, the cache entry is present. The image, data and video entries are added
     * only when that folder was confirmed to be a directory.
     */
    private static SimpleArrayMap<Integer, File> mediaDirs;

    /**
     * Categories returned by getMediaType. generateFileName picks its name prefix from these
     * values.
     */
    public static final int MEDIA_TYPE_UNKNOWN = -1;
    public static final int MEDIA_TYPE_IMAGE = 0;
    public static final int MEDIA_TYPE_AUDIO = 1;
    public static final int MEDIA_TYPE_GIF = 2;
    public static final int MEDIA_TYPE_VIDEO = 3;
    public static final int MEDIA_TYPE_TEXT = 4;
    public static final int MEDIA_TYPE_BYTE_DATA = 5;


    /**
     * Keys into mediaDirs, passed to generateMediaFile as parentDir. A code with no registered
     * folder makes generateMediaFile return null.
     */
    public static final int MEDIA_DIR_CACHE = 0;
    public static final int MEDIA_DIR_AUDIO = 1;
    public static final int MEDIA_DIR_IMAGE = 2;
    public static final int MEDIA_DIR_VIDEO = 3;
    public static final int MEDIA_DIR_DATA = 5;

    /**
     * The values are not contiguous, so compare them against the constants and never test them as
     * a numeric range.
     */
    public static final int FILE_TYPE_UNKNOWN = -1;
    public static final int FILE_TYPE_JPG = 1;
    public static final int FILE_TYPE_PNG = 2;
    public static final int FILE_TYPE_WEBP = 4;
    public static final int FILE_TYPE_TIFF = 5;
    public static final int FILE_TYPE_BMP = 6;

    public static final int FILE_TYPE_AAC = 14;
    public static final int FILE_TYPE_WAVE = 11;
    public static final int FILE_TYPE_MP3 = 10;
    public static final int FILE_TYPE_OGG = 12;
    public static final int FILE_TYPE_RIFF = 13;

    public static final int FILE_TYPE_GIF = 21;
    public static final int FILE_TYPE_MP4 = 20;
    public static final int FILE_TYPE_WEBM = 23;
    public static final int FILE_TYPE_3GP = 24;
    public static final int FILE_TYPE_FLV = 22;
    public static final int FILE_TYPE_AVI = 25;
    public static final int FILE_TYPE_MKV = 28;

    public static final int FILE_TYPE_JSON = 26;

    public static final int FILE_TYPE_BYTE_DATA = 27;

    /**
     * Deletes depth-first: each child is removed before its parent, because File.delete fails on a
     * directory that is not empty. The method stops at the first child that fails and leaves the
     * rest in place. It returns false for null, for a directory that cannot be listed, and for a
     * path that is neither a file nor a directory, such as one that does not exist.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null)
            return false;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            // File.list returns null on an I/O error, so the directory cannot be emptied and the
            // delete is abandoned.
            if (children == null)
                return false;
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Only the category matters for the prefix. For example, FILE_TYPE_PNG maps to
     * MEDIA_TYPE_IMAGE, which gives "IMG_<yyyyMMdd_HHmmss>_<n>". JSON, byte data and unknown codes
     * fall through to "FILE_". The name has no extension; generateMediaFile appends it.
     */
    @NonNull
    public static String generateFileName(int fileType) {
        StringBuilder builder = new StringBuilder();
        String prefix;
        switch (getMediaType(fileType)) {
            case MEDIA_TYPE_IMAGE:
                prefix = "IMG_";
                break;
            case MEDIA_TYPE_AUDIO:
                prefix = "AUD_";
                break;
            case MEDIA_TYPE_GIF:
                prefix = "GIF_";
                break;
            case MEDIA_TYPE_VIDEO:
                prefix = "VID_";
                break;
            default:
                prefix = "FILE_";
        }
        // Locale.US keeps the digits ASCII whatever the device locale. A new formatter is made on
        // each call because SimpleDateFormat is not thread-safe and sRandom is shared.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // nextInt(1000003) returns 0 to 1000002, so the suffix runs from 1003 to 1001005. Two
        // names made in the same second differ only through this number.
        String extra = String.valueOf(sRandom.nextInt(1000003) + 1003);
        return builder.append(prefix).append(timeStamp).append("_").append(extra).toString();
    }

    /**
     * Passing a null name makes the three-argument overload generate one with generateFileName.
     */
    @Nullable
    public static File generateMediaFile(int fileType, int parentDir) {
        return generateMediaFile(null, fileType, parentDir);
    }

    /**
     * Prefers the external cache when storage reports mounted, or when the state query threw and
     * the state is unknown. It then falls back to the internal cache and finally to an empty path,
     * so it never returns null. Because startsWith is used, "mounted_ro" also passes the mounted
     * check.
     */
    private static File getCacheDir() {
        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            logError(e);
        }
        if (state == null || state.startsWith(Environment.MEDIA_MOUNTED)) {
            try {
                File file = ApplicationContext.context.getExternalCacheDir();
                if (file != null) {
                    return file;
                }
            } catch (Exception e) {
                logError(e);
            }
        }
        try {
            File file = ApplicationContext.context.getCacheDir();
            if (file != null) {
                return file;
            }
        } catch (Exception e) {
            logError(e);
        }
        return new File("");
    }

    /**
     * Returns the text after the last dot, for example "a.tar.gz" gives "gz". With no dot,
     * lastIndexOf returns -1, so the whole name comes back: "clip" gives "clip".
     */
    public static String getFileExt(String fileName) {
        if (fileName == null) {
            return null;
        }
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    /**
     * Matching ignores case, and the result tells the category rather than the exact format. Every
     * listed video extension maps to FILE_TYPE_MP4 and every audio extension to FILE_TYPE_MP3, for
     * example "Song.WAV" gives FILE_TYPE_MP3.
     */
    public static int getFileNameType(String fileName) {
        if (fileName == null) {
            return FILE_TYPE_UNKNOWN;
        }
        String ext = getFileExt(fileName).toLowerCase();
        switch (ext) {
            case "jpeg":
            case "jpg":
                return FILE_TYPE_JPG;
            case "png":
                return FILE_TYPE_PNG;
            case "gif":
                return FILE_TYPE_GIF;
            case "mp4":
            case "webm":
            case "mkv":
            case "avi":
            case "3gp":
            case "mov":
                return FILE_TYPE_MP4;
            case "mp3":
            case "wav":
            case "m4a":
                return FILE_TYPE_MP3;
            case "bmp":
                return FILE_TYPE_BMP;
            default:
                return FILE_TYPE_UNKNOWN;
        }
    }

    /**
     * The class lock ensures that threads racing on first use build the map only once. A missing
     * or deleted folder triggers a full rebuild. The result can still be null when the rebuild
     * could not register that code, for example when external storage is not writable.
     */
    private static synchronized File getOrPutMediaDir(int type) {
        if (mediaDirs == null) {
            mediaDirs = new SimpleArrayMap<>();
            createMediaPaths(mediaDirs);
        } else {
            if (mediaDirs.get(type) == null || !mediaDirs.get(type).exists()) {
                createMediaPaths(mediaDirs);
            }
        }
        return mediaDirs.get(type);
    }

    /**
     * Registers the cache first, then, only when external storage is writable, an app folder with
     * Photos, Data, Videos and Audio subfolders. Each subfolder has its own try block, so one
     * failure does not stop the others being registered.
     */
    private static synchronized void createMediaPaths(@NonNull SimpleArrayMap<Integer, File> mediaDirs) {
        File cache = getCacheDir();
        if (!cache.isDirectory()) {
            try {
                logExecution(cache, cache.mkdirs());
            } catch (Exception e) {
                logError(e);
            }
        }
        try {
            // A ".nomedia" file tells Android media scanners not to index the files cached in this
            // folder.
            File noMediaFile = new File(cache, NO_MEDIA_FILE);
            if (!noMediaFile.exists()) {
                logExecution(noMediaFile, noMediaFile.createNewFile());
            }
        } catch (Exception e) {
            logError(e);
        }
        // This entry is stored even if mkdirs failed, so MEDIA_DIR_CACHE always resolves to some
        // File.
        mediaDirs.put(MEDIA_DIR_CACHE, cache);

        try {
            if (isExternalStorageWritable()) {
                File path;
                // From Android Q, the folder is in the app-specific external files area; before Q,
                // it is in the shared public storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    path = ApplicationContext.context.getExternalFilesDir(DIR_APP_PARENT);
                else
                    path = Environment.getExternalStoragePublicDirectory(DIR_APP_PARENT);
                // If getExternalFilesDir returned null, the exception this line throws is caught
                // by the outer handler, and only the cache entry is registered.
                if (!path.exists()) {
                    logExecution(path, path.mkdirs());
                }

                if (path.isDirectory()) {
                    try {
                        //noinspection ConstantConditions
                        File imageDir = new File(path, DIR_PHOTOS);
                        // mkdirs returns false when the folder already exists, so registration
                        // depends on the isDirectory check and not on this result.
                        logExecution(imageDir, imageDir.mkdirs());
                        if (imageDir.isDirectory()) {
                            FileUtilities.mediaDirs.put(MEDIA_DIR_IMAGE, imageDir);
                        }
                    } catch (Exception e) {
                        logError(e);
                    }

                    try {
                        //noinspection ConstantConditions
                        File dataDir = new File(path, DIR_DATA);
                        // Besides creating a missing folder, this also handles a plain file with
                        // the same name. In that case mkdirs fails and the isDirectory check below
                        // skips registration.
                        if (!dataDir.exists() || !dataDir.isDirectory()) {
                            logExecution(dataDir, dataDir.mkdirs());
                        }
                        if (dataDir.isDirectory()) {
                            mediaDirs.put(MEDIA_DIR_DATA, dataDir);
                        }
                    } catch (Exception e) {
                        logError(e);
                    }

                    try {
                        //noinspection ConstantConditions
                        File videoDir = new File(path, DIR_VIDEOS);
                        logExecution(videoDir, videoDir.mkdirs());
                        if (videoDir.isDirectory()) {
                            mediaDirs.put(MEDIA_DIR_VIDEO, videoDir);
                        }
                    } catch (Exception e) {
                        logError(e);
                    }

                    try {
                        //noinspection ConstantConditions
                        File audioDir = new File(path, DIR_AUDIO);
                        logExecution(audioDir, audioDir.mkdirs());
                        if (path.isDirectory()) {
                            File noMediaFile = new File(path, NO_MEDIA_FILE);
                            logExecution(noMediaFile, noMediaFile.mkdirs());
                            mediaDirs.put(MEDIA_DIR_AUDIO, audioDir);
                        }
                    } catch (Exception e) {
                        logError(e);
                    }
                }
            }
        } catch (Exception e) {
            logError(e);
        }
    }

    private static void logExecution(File file, boolean result) {

    }

    /**
     * True for mp3, wav and m4a names, since getFileNameType maps all three to FILE_TYPE_MP3.
     */
    public static boolean isAnAudio(String fileName) {
        return getFileNameType(fileName) == FILE_TYPE_MP3;
    }

    /**
     * GIF counts as an image here, even though getMediaType gives it a separate category.
     */
    public static boolean isAnImage(String fileName) {
        switch (getFileNameType(fileName)) {
            case FILE_TYPE_JPG:
            case FILE_TYPE_PNG:
            case FILE_TYPE_GIF:
            case FILE_TYPE_BMP:
                return true;
            default:
                return false;
        }
    }

    /* Checks if external storage is available to at least read */
    private static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /* Checks if external storage is available for read and write */
    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Names ending in mp4, webm, mkv, avi, 3gp or mov all match through the FILE_TYPE_MP4 case,
     * because getFileNameType maps them to that one code.
     */
    public static boolean isVideoFile(String fileName) {
        return switch (getFileNameType(fileName)) {
            case FILE_TYPE_MP4, FILE_TYPE_WEBM, FILE_TYPE_3GP, FILE_TYPE_AVI, FILE_TYPE_MKV -> true;
            default -> false;
        };
    }

    private static void logError(Exception e) {

    }

    /**
     * Builds a path only; nothing is created on disk. It returns null when the directory code has
     * no folder, when a vanished folder cannot be recreated, or when any exception occurs.
     * Example: (null, FILE_TYPE_JPG, MEDIA_DIR_IMAGE) gives ".../Photos/IMG_<stamp>_<n>.jpg".
     */
    public static File generateMediaFile(String fileName, int fileType, int parentDir) {
        try {
            File parent = getOrPutMediaDir(parentDir);
            if (parent == null)
                return null;
            // Re-checks the folder even though getOrPutMediaDir just validated it, because it may
            // have been removed since.
            if (!parent.exists() && !parent.mkdirs())
                return null;
            if (fileName == null) {
                fileName = generateFileName(fileType);
            }
            return new File(parent, fileName + getFileExtension(fileType));
        } catch (Exception e) {
            logError(e);
            return null;
        }
    }

    /**
     * Maps each code to its suffix including the leading dot. FILE_TYPE_AAC uses ".m4a", and codes
     * not listed return null.
     */
    @Nullable
    private static String getFileExtension(int fileType) {
        return switch (fileType) {
            case FILE_TYPE_UNKNOWN -> ".jgp";

            case FILE_TYPE_JPG -> ".jpg";
            case FILE_TYPE_PNG -> ".png";
            case FILE_TYPE_WEBP -> ".webp";
            case FILE_TYPE_TIFF -> ".tiff";
            case FILE_TYPE_BMP -> ".bmp";

            case FILE_TYPE_MP3 -> ".mp3";
            case FILE_TYPE_WAVE -> ".wav";
            case FILE_TYPE_OGG -> ".ogg";
            case FILE_TYPE_RIFF -> ".riff";
            case FILE_TYPE_AAC -> ".m4a";

            case FILE_TYPE_GIF -> ".gif";
            case FILE_TYPE_MP4 -> ".mp4";
            case FILE_TYPE_WEBM -> ".webm";
            case FILE_TYPE_3GP -> ".3gp";
            case FILE_TYPE_FLV -> ".flv";
            case FILE_TYPE_AVI -> ".avi";
            case FILE_TYPE_MKV -> ".mkv";

            case FILE_TYPE_JSON -> ".json";

            case FILE_TYPE_BYTE_DATA -> ".rps";

            default -> null;
        };
    }

    /**
     * Groups file-type codes into the categories generateFileName uses. GIF has its own category,
     * JSON is text, and byte data is separate.
     */
    public static int getMediaType(int fileType) {
        return switch (fileType) {
            case FILE_TYPE_JPG, FILE_TYPE_PNG, FILE_TYPE_WEBP, FILE_TYPE_TIFF, FILE_TYPE_BMP -> MEDIA_TYPE_IMAGE;
            case FILE_TYPE_MP3, FILE_TYPE_WAVE, FILE_TYPE_OGG, FILE_TYPE_RIFF, FILE_TYPE_AAC -> MEDIA_TYPE_AUDIO;
            case FILE_TYPE_GIF -> MEDIA_TYPE_GIF;
            case FILE_TYPE_MP4, FILE_TYPE_WEBM, FILE_TYPE_FLV, FILE_TYPE_AVI, FILE_TYPE_3GP, FILE_TYPE_MKV -> MEDIA_TYPE_VIDEO;
            case FILE_TYPE_JSON -> MEDIA_TYPE_TEXT;
            case FILE_TYPE_BYTE_DATA -> MEDIA_TYPE_BYTE_DATA;
            default -> MEDIA_TYPE_UNKNOWN;
        };
    }
}
