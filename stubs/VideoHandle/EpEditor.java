// Stand-in for EpMedia's VideoHandle.EpEditor (EpMedia, an FFmpeg wrapper, is served by no registry here): builds the
// FFmpeg command line for one video and its output options, as the library does, and runs it through Jni.FFmpegCmd,
// whose stand-in can only do plain copies (no output options) and otherwise reports failure through the listener.
package VideoHandle;

import Jni.FFmpegCmd;

public class EpEditor {
    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener onEditorListener) {
        CmdList cmd = new CmdList();
        cmd.add("ffmpeg");
        cmd.add("-y");
        cmd.add("-i");
        cmd.add(epVideo.getVideoPath());
        String outputInfo = outputOption.getOutputInfo();
        if (outputInfo.isEmpty()) {
            cmd.add("-vcodec");
            cmd.add("copy");
            cmd.add("-acodec");
            cmd.add("copy");
        } else {
            for (String part : outputInfo.split(" ")) {
                cmd.add(part);
            }
            cmd.add("-preset");
            cmd.add("superfast");
        }
        cmd.add(outputOption.outPath);
        FFmpegCmd.exec(cmd.toArray(new String[0]), 0L, onEditorListener);
    }

    /** Output of one run: frame rate (fps) and bit rate (Mbit/s); 0 keeps the input's. */
    public static class OutputOption {
        String outPath;
        public int frameRate = 0;
        public int bitRate = 0;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        String getOutputInfo() {
            StringBuilder info = new StringBuilder();
            if (frameRate != 0) {
                info.append(" -r ").append(frameRate);
            }
            if (bitRate != 0) {
                info.append(" -b ").append(bitRate).append("M");
            }
            return info.toString().trim();
        }
    }
}
