// Stand-in for the Truecaller Android SDK (com.truecaller.android.sdk:truecaller-sdk), which no registry serves:
// Truecaller is not available here, so the SDK reports itself not usable and the app falls back to phone/OTP login.
package com.truecaller.android.sdk;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import java.util.Locale;

public class TruecallerSDK {
    private static TruecallerSDK instance;

    private final TruecallerSdkScope scope;
    private Locale locale;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static synchronized void init(@NonNull TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    @NonNull
    public static synchronized TruecallerSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Please call init() on TruecallerSDK first");
        }
        return instance;
    }

    /** No Truecaller app can share a profile here. */
    public boolean isUsable() {
        return false;
    }

    public void setLocale(@NonNull Locale locale) {
        this.locale = locale;
    }

    public void getUserProfile(@NonNull FragmentActivity activity) {
        throw new IllegalStateException("Truecaller is not usable on this device");
    }

    /** No Truecaller activity was started, so no result is Truecaller's. */
    public boolean onActivityResultObtained(@NonNull FragmentActivity activity, int requestCode, int resultCode,
                                            @Nullable Intent data) {
        return false;
    }
}
