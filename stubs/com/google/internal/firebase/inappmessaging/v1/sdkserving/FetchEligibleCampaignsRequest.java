// Stand-in for the Firebase In-App Messaging serving protos and gRPC stub (shipped inside firebase-inappmessaging, not served):
// a request for the campaigns this app instance may show.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

public final class FetchEligibleCampaignsRequest {
    private final String projectNumber;
    private final CampaignImpressionList alreadySeenCampaigns;

    public FetchEligibleCampaignsRequest(String projectNumber, CampaignImpressionList alreadySeenCampaigns) {
        this.projectNumber = projectNumber;
        this.alreadySeenCampaigns = alreadySeenCampaigns;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public CampaignImpressionList getAlreadySeenCampaigns() {
        return alreadySeenCampaigns;
    }
}
