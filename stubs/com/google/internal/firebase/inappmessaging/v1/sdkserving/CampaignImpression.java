// Stand-in for the Firebase In-App Messaging serving protos and gRPC stub (shipped inside firebase-inappmessaging, not served):
// one campaign seen, and when.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

public final class CampaignImpression {
    private final String campaignId;
    private final long impressionTimestampMillis;

    public CampaignImpression(String campaignId, long impressionTimestampMillis) {
        this.campaignId = campaignId;
        this.impressionTimestampMillis = impressionTimestampMillis;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public long getImpressionTimestampMillis() {
        return impressionTimestampMillis;
    }
}
