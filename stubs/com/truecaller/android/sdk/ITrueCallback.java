// Stand-in for the Truecaller Android SDK (com.truecaller.android.sdk:truecaller-sdk), which no registry serves:
// the profile-sharing callback.
package com.truecaller.android.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ITrueCallback {
    void onSuccessProfileShared(@NonNull TrueProfile trueProfile);

    void onFailureProfileShared(@NonNull TrueError trueError);

    void onVerificationRequired(@Nullable TrueError trueError);
}
