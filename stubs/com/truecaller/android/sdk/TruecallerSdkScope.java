// Stand-in for the Truecaller Android SDK (com.truecaller.android.sdk:truecaller-sdk), which no registry serves:
// the SDK's set-up: the callback and the consent screen options.
package com.truecaller.android.sdk;

import android.content.Context;
import androidx.annotation.NonNull;

public class TruecallerSdkScope {
    public final ITrueCallback callback;
    public final int consentMode;
    public final int sdkOptions;

    TruecallerSdkScope(Builder builder) {
        this.callback = builder.callback;
        this.consentMode = builder.consentMode;
        this.sdkOptions = builder.sdkOptions;
    }

    public static class Builder {
        private final ITrueCallback callback;
        private int consentMode, buttonColor, buttonTextColor, loginTextPrefix, loginTextSuffix, ctaTextPrefix,
                buttonShapeOptions, footerType, consentTitleOption, sdkOptions;

        public Builder(@NonNull Context context, @NonNull ITrueCallback callback) {
            this.callback = callback;
        }

        public Builder consentMode(int v) { consentMode = v; return this; }
        public Builder buttonColor(int v) { buttonColor = v; return this; }
        public Builder buttonTextColor(int v) { buttonTextColor = v; return this; }
        public Builder loginTextPrefix(int v) { loginTextPrefix = v; return this; }
        public Builder loginTextSuffix(int v) { loginTextSuffix = v; return this; }
        public Builder ctaTextPrefix(int v) { ctaTextPrefix = v; return this; }
        public Builder buttonShapeOptions(int v) { buttonShapeOptions = v; return this; }
        public Builder footerType(int v) { footerType = v; return this; }
        public Builder consentTitleOption(int v) { consentTitleOption = v; return this; }
        public Builder sdkOptions(int v) { sdkOptions = v; return this; }

        /**
         * Only the callback, consent mode and SDK options reach the built scope; the context and
         * every button, text, footer and title value given to the builder are dropped, whereas the
         * real SDK uses them to draw its consent screen.
         */
        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(this);
        }
    }
}
