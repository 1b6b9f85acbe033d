// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves:
// the credentials provider that takes the auth provider once it becomes available (the project's decompiled
// handler calls its callback under the name d). Without Firebase Auth no user is ever signed in.
package com.google.firebase.firestore.auth;

import com.google.firebase.inject.Provider;

public final class FirebaseAuthCredentialsProvider {
    private Provider<?> authProvider;

    /** Called when the deferred auth provider becomes available. */
    public static void d(FirebaseAuthCredentialsProvider self, Provider<?> provider) {
        synchronized (self) {
            self.authProvider = provider;
        }
    }
}
