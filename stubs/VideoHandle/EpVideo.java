// Stand-in for EpMedia's VideoHandle.EpVideo (EpMedia, an FFmpeg wrapper, is served by no registry here):
// the input video of an EpEditor run.
package VideoHandle;

public class EpVideo {
    private final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
