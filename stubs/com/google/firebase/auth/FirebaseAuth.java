// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry serves: sign-in is not available
// here; the app only obtains the instance.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    FirebaseAuth() {}

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }
}
