// Stand-in for the Firebase In-App Messaging serving protos and gRPC stub (shipped inside firebase-inappmessaging, not served):
// the campaigns already seen.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

import java.util.Collections;
import java.util.List;

public final class CampaignImpressionList {
    private final List<CampaignImpression> alreadySeenCampaigns;

    public CampaignImpressionList(List<CampaignImpression> alreadySeenCampaigns) {
        this.alreadySeenCampaigns = Collections.unmodifiableList(alreadySeenCampaigns);
    }

    public List<CampaignImpression> getAlreadySeenCampaignsList() {
        return alreadySeenCampaigns;
    }
}
