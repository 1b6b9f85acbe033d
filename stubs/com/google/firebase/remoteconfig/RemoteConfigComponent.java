// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves:
// the per-app component that FirebaseApp.get(RemoteConfigComponent.class) returns; it holds the default instance.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

public class RemoteConfigComponent {
    private FirebaseRemoteConfig defaultInstance;

    RemoteConfigComponent() {}

    @NonNull
    public synchronized FirebaseRemoteConfig getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new FirebaseRemoteConfig();
        }
        return defaultInstance;
    }
}
