// Stand-in for an AppLovin SDK internal (com.applovin.impl.sdk, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// A queued AppLovin SDK task: the SDK is never started here, so no instance exists and there is nothing to run.
package com.applovin.impl.sdk;

public final class SdkTask {
    private SdkTask() {}

    public static void runTask(SdkTask task) {
    }
}
