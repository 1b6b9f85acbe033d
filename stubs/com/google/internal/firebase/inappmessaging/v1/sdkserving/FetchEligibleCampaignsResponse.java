// Stand-in for the Firebase In-App Messaging serving protos and gRPC stub (shipped inside firebase-inappmessaging, not served):
// the eligible campaigns (their ids here) and until when the answer may be cached.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

import java.util.Collections;
import java.util.List;

public final class FetchEligibleCampaignsResponse {
    private final List<String> campaignIds;
    private final long expirationEpochTimestampMillis;

    public FetchEligibleCampaignsResponse(List<String> campaignIds, long expirationEpochTimestampMillis) {
        this.campaignIds = Collections.unmodifiableList(campaignIds);
        this.expirationEpochTimestampMillis = expirationEpochTimestampMillis;
    }

    public List<String> getCampaignIds() {
        return campaignIds;
    }

    public long getExpirationEpochTimestampMillis() {
        return expirationEpochTimestampMillis;
    }
}
