// Stand-in for a UXCam SDK internal (its screen-recording encoder; obfuscated in the SDK, named here as the
// project's decompiled dispatcher DispatchRunnable names it; the SDK is not served). UXCam records nothing here,
// so no recording runs and these hold only the values the dispatcher reads and writes.
package capture;

public final class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    private final FrameStats frameStats = new FrameStats();

    private AnalyticsManager() {}

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public FrameStats getFrameStats() {
        return frameStats;
    }
}
