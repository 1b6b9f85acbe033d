// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the local peer's camera track; there is no camera behind it, so switching only flips the recorded facing.
package live.hms.video.media.tracks;

public class HMSLocalVideoTrack extends HMSVideoTrack {
    private volatile boolean frontFacing = true;

    public HMSLocalVideoTrack(String trackId) {
        super(trackId);
    }

    public void switchCamera() {
        frontFacing = !frontFacing;
    }
}
