// Stand-in for the Firebase In-App Messaging serving protos and gRPC stub (shipped inside firebase-inappmessaging, not served):
// the serving service's blocking stub. There is no serving backend, so every fetch answers that no campaign is
// eligible, valid for one day.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class InAppMessagingSdkServingGrpc {
    private InAppMessagingSdkServingGrpc() {}

    public static InAppMessagingSdkServingBlockingStub newBlockingStub() {
        return new InAppMessagingSdkServingBlockingStub(0L);
    }

    public static final class InAppMessagingSdkServingBlockingStub {
        private final long deadlineMillis;

        InAppMessagingSdkServingBlockingStub(long deadlineMillis) {
            this.deadlineMillis = deadlineMillis;
        }

        public InAppMessagingSdkServingBlockingStub withDeadlineAfter(long duration, TimeUnit unit) {
            return new InAppMessagingSdkServingBlockingStub(unit.toMillis(duration));
        }

        public FetchEligibleCampaignsResponse fetchEligibleCampaigns(FetchEligibleCampaignsRequest request) {
            return new FetchEligibleCampaignsResponse(Collections.<String>emptyList(),
                    System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));
        }
    }
}
