// Stand-in for the UXCam SDK (com.uxcam:uxcam, vendor repository only): session recording is not available, so it only
// keeps the state the app sets (recording flag, user identity and properties) in memory and records nothing.
package com.uxcam;

import com.uxcam.datamodel.UXConfig;
import java.util.HashMap;
import java.util.Map;

public class UXCam {
    private static boolean recording;
    private static String userIdentity;
    private static final Map<String, Object> userProperties = new HashMap<>();

    public static synchronized void startWithConfiguration(UXConfig config) {
        recording = true;
    }

    public static synchronized boolean isRecording() {
        return recording;
    }

    public static synchronized void stopSessionAndUploadData() {
        recording = false;
    }

    public static synchronized void setUserIdentity(String identity) {
        userIdentity = identity;
    }

    public static synchronized void setUserProperty(String key, String value) {
        userProperties.put(key, value);
    }
}
