package com.android.zero;

/**
 * Build constants (what the Android build would generate). DEBUG_MODE turns on the app's debug
 * logging (CommonUtils.logDebug); this is a release build, so it is off.
 */
public final class BuildConfig {
    public static final boolean DEBUG_MODE = false;
    /** The app's version code (the tracker sends it as app_ver, "336"). */
    public static final int VERSION_CODE = 336;

    private BuildConfig() {
    }
}
