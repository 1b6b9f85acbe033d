// Stand-in for a UXCam SDK internal (its screen-recording encoder; obfuscated in the SDK, named here as the
// project's decompiled dispatcher DispatchRunnable names it; the SDK is not served). UXCam records nothing here,
// so no recording runs and these hold only the values the dispatcher reads and writes.
package recorder;

public final class RecorderState {
    private static final RecorderState INSTANCE = new RecorderState();

    public final Flags flags = new Flags();

    private RecorderState() {}

    public static RecorderState getInstance() {
        return INSTANCE;
    }

    public static final class Flags {
        public volatile boolean waiting;
        public volatile boolean pending;
    }
}
