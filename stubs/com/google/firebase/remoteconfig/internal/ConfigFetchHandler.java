// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves:
// the fetch handler; only its FetchResponse type is named by the app's code.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static class FetchResponse {
    }
}
