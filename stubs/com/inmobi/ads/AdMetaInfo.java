// Stand-in for the InMobi 10.x SDK (com.inmobi.monetization:inmobi-ads-kotlin, not served; the served inmobi-ads 7.2.7 lacks it):
// what is known of a loaded ad (no ad ever loads here).
package com.inmobi.ads;

import org.json.JSONObject;

public final class AdMetaInfo {
    private final String creativeID;
    private final JSONObject bidInfo;

    public AdMetaInfo(String creativeID, JSONObject bidInfo) {
        this.creativeID = creativeID;
        this.bidInfo = bidInfo;
    }

    public String getCreativeID() {
        return creativeID;
    }

    public double getBid() {
        return bidInfo == null ? 0.0 : bidInfo.optDouble("bid", 0.0);
    }

    public JSONObject getBidInfo() {
        return bidInfo;
    }
}
