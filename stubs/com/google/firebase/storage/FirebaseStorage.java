// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage), which no registry serves:
// files go to the backend replacement instead: a reference's path is uploaded with an HTTP PUT to
// {app.share.ApiConfig.apiBaseUrl}/storage/{path}.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    FirebaseStorage() {}

    @NonNull
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** The root of the bucket. */
    @NonNull
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
