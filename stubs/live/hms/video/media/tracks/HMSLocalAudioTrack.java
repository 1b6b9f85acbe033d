// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the local peer's microphone track.
package live.hms.video.media.tracks;

public class HMSLocalAudioTrack extends HMSAudioTrack {
    public HMSLocalAudioTrack(String trackId) {
        super(trackId);
    }
}
