// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// a video track; its sinks are kept but never given frames.
package live.hms.video.media.tracks;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import org.webrtc.VideoSink;

public class HMSVideoTrack extends HMSTrack {
    private final Set<VideoSink> sinks = new CopyOnWriteArraySet<>();
    private volatile boolean degraded;

    public HMSVideoTrack(String trackId) {
        super(trackId, HMSTrackType.VIDEO);
    }

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    public boolean isDegraded() {
        return degraded;
    }

    public void setDegraded(boolean degraded) {
        this.degraded = degraded;
    }
}
