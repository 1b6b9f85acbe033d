// Stand-in for an InMobi 10.x SDK internal (com.inmobi.media, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// A background InMobi media task: no InMobi ad exists here, so no instance exists and there is nothing to run.
package com.inmobi.media;

public final class MediaTask {
    private MediaTask() {}

    public static void execute(MediaTask task) {
    }
}
