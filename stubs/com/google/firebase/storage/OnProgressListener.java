// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage), which no registry serves:
// the progress callback of a storage task.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

public interface OnProgressListener<ProgressT> {
    void onProgress(@NonNull ProgressT snapshot);
}
