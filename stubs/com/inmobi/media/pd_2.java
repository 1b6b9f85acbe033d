// Stand-in for an InMobi 10.x SDK internal (com.inmobi.media, obfuscated in the SDK; the SDK is not served) that the
// project's decompiled dispatchers call.
// Hands a unified-id fetch result (ids or error) to the publisher's listener.
package com.inmobi.media;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import org.json.JSONObject;

public final class pd_2 {
    private pd_2() {}

    public static void b(InMobiUnifiedIdInterface listener, JSONObject ids, Error error) {
        listener.onFetchCompleted(ids, error);
    }
}
