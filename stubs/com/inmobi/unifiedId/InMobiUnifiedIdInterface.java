// Stand-in for the InMobi 10.x SDK (com.inmobi.monetization:inmobi-ads-kotlin, not served; the served inmobi-ads 7.2.7 lacks it):
// the callback of a unified-id fetch.
package com.inmobi.unifiedId;

import org.json.JSONObject;

public interface InMobiUnifiedIdInterface {
    void onFetchCompleted(JSONObject response, Error error);
}
