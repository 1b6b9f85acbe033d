// Stand-in for EpMedia's Jni.FFmpegCmd (EpMedia, an FFmpeg wrapper with a native FFmpeg build, is served by no
// registry here). FFmpeg itself can't run here: exec reports failure through the listener (onFailure), except for a
// plain copy that the JDK can do (one input, stream copy only, output of the same file type), which it copies and
// reports as done (onProgress(1), onSuccess). Like the real exec it runs on the calling thread.
package Jni;

import VideoHandle.OnEditorListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

public class FFmpegCmd {
    public static void exec(String[] cmds, long duration, OnEditorListener listener) {
        File[] copy = plainCopy(cmds);
        if (copy == null) {
            listener.onFailure();
            return;
        }
        try {
            if (copy[2] != null) {
                Files.copy(copy[0].toPath(), copy[1].toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                Files.copy(copy[0].toPath(), copy[1].toPath());
            }
        } catch (IOException | RuntimeException e) {
            listener.onFailure();
            return;
        }
        listener.onProgress(1f);
        listener.onSuccess();
    }

    /** {input, output, non-null when -y allows overwriting} for a stream-copy-only command, else null. */
    private static File[] plainCopy(String[] cmds) {
        if (cmds == null || cmds.length < 4 || !"ffmpeg".equals(cmds[0])) {
            return null;
        }
        String input = null;
        String output = null;
        boolean overwrite = false;
        for (int i = 1; i < cmds.length; i++) {
            String arg = cmds[i];
            if ("-y".equals(arg)) {
                overwrite = true;
            } else if ("-i".equals(arg) && i + 1 < cmds.length && input == null) {
                input = cmds[++i];
            } else if (isCodecOption(arg) && i + 1 < cmds.length) {
                if (!"copy".equals(cmds[++i])) {
                    return null;
                }
            } else if (!arg.startsWith("-") && i == cmds.length - 1) {
                output = arg;
            } else {
                return null;
            }
        }
        if (input == null || output == null || !extension(input).equals(extension(output))) {
            return null;
        }
        File in = new File(input);
        File out = new File(output);
        if (!in.isFile()) {
            return null;
        }
        return new File[] {in, out, overwrite ? out : null};
    }

    private static boolean isCodecOption(String arg) {
        return arg.equals("-c") || arg.equals("-codec") || arg.equals("-c:v") || arg.equals("-c:a")
                || arg.equals("-codec:v") || arg.equals("-codec:a") || arg.equals("-vcodec") || arg.equals("-acodec");
    }

    private static String extension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
