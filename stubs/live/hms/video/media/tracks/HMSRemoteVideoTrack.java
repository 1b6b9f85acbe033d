// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// a remote peer's video track and the simulcast layer it receives.
package live.hms.video.media.tracks;

import live.hms.video.media.settings.HMSSimulcastLayer;

public class HMSRemoteVideoTrack extends HMSVideoTrack {
    private volatile HMSSimulcastLayer layer = HMSSimulcastLayer.HIGH;

    public HMSRemoteVideoTrack(String trackId) {
        super(trackId);
    }

    public HMSSimulcastLayer getLayer() {
        return layer;
    }

    public void setLayer(HMSSimulcastLayer layer) {
        this.layer = layer;
    }
}
