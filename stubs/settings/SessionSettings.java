// Stand-in for a UXCam SDK internal (its screen-recording encoder; obfuscated in the SDK, named here as the
// project's decompiled dispatcher DispatchRunnable names it; the SDK is not served). UXCam records nothing here,
// so no recording runs and these hold only the values the dispatcher reads and writes.
package settings;

public final class SessionSettings {
    private static final SessionSettings INSTANCE = new SessionSettings();

    public int videoWidth;
    public int videoHeight;

    private SessionSettings() {}

    public static SessionSettings getInstance() {
        return INSTANCE;
    }
}
