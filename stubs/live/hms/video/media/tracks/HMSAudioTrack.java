// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// an audio track.
package live.hms.video.media.tracks;

public class HMSAudioTrack extends HMSTrack {
    public HMSAudioTrack(String trackId) {
        super(trackId, HMSTrackType.AUDIO);
    }
}
