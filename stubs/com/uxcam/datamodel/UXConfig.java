// Stand-in for the UXCam SDK's UXConfig (com.uxcam:uxcam, vendor repository only): the session configuration.
package com.uxcam.datamodel;

public class UXConfig {
    public final String appKey;
    public final boolean enableMultiSessionRecord;
    public final boolean enableCrashHandling;
    public final boolean enableAutomaticScreenNameTagging;

    UXConfig(Builder builder) {
        this.appKey = builder.appKey;
        this.enableMultiSessionRecord = builder.enableMultiSessionRecord;
        this.enableCrashHandling = builder.enableCrashHandling;
        this.enableAutomaticScreenNameTagging = builder.enableAutomaticScreenNameTagging;
    }

    public static class Builder {
        private final String appKey;
        private boolean enableMultiSessionRecord = true;
        private boolean enableCrashHandling = true;
        private boolean enableAutomaticScreenNameTagging = true;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        public Builder enableMultiSessionRecord(boolean enable) {
            this.enableMultiSessionRecord = enable;
            return this;
        }

        public Builder enableCrashHandling(boolean enable) {
            this.enableCrashHandling = enable;
            return this;
        }

        public Builder enableAutomaticScreenNameTagging(boolean enable) {
            this.enableAutomaticScreenNameTagging = enable;
            return this;
        }

        public UXConfig build() {
            return new UXConfig(this);
        }
    }
}
