// Stand-in for a UXCam SDK internal (its screen-recording encoder; obfuscated in the SDK, named here as the
// project's decompiled dispatcher DispatchRunnable names it; the SDK is not served). UXCam records nothing here,
// so no recording runs and these hold only the values the dispatcher reads and writes.
package support;

public final class ActivityHolder {
    public static String[] items = new String[0];

    private ActivityHolder() {}

    /** Sizes are used as given: no display scaling is applied here. */
    public static int scaleSize(int size) {
        return size;
    }

    /** Frames per second for a frame duration in milliseconds; 0 when no duration is known. */
    public static float toFrameRate(long frameDurationMillis) {
        return frameDurationMillis > 0 ? 1000f / frameDurationMillis : 0f;
    }
}
