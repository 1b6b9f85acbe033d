// Stand-in for a UXCam SDK internal (its tagged logger; obfuscated in the SDK, named here as the project's decompiled
// dispatcher DispatchRunnable names it; the SDK is not served). UXCam records nothing here, so the logger a tag
// returns writes nothing.
package app.gesture;

public final class Defaults {
    private static final Defaults NO_OP = new Defaults();

    private Defaults() {}

    public static Defaults tag(String tag) {
        return NO_OP;
    }
}
