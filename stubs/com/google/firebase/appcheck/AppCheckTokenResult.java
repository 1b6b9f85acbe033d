// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck-interop), which no registry serves: the result
// of an App Check token request.
package com.google.firebase.appcheck;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.firebase.FirebaseException;

public abstract class AppCheckTokenResult {
    @NonNull
    public abstract String getToken();

    @Nullable
    public abstract FirebaseException getError();
}
