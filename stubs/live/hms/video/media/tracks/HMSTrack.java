// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// a track: id, kind and mute state (no media flows in this stand-in).
package live.hms.video.media.tracks;

public abstract class HMSTrack {
    private final String trackId;
    private final HMSTrackType type;
    private volatile boolean mute;

    protected HMSTrack(String trackId, HMSTrackType type) {
        this.trackId = trackId;
        this.type = type;
    }

    public String getTrackId() {
        return trackId;
    }

    public HMSTrackType getType() {
        return type;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
