// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging), which no registry serves:
// there is no campaign backend here, so no campaign is ever eligible and a triggered event shows no message; the
// instance only records the last event triggered.
package com.google.firebase.inappmessaging;

import androidx.annotation.NonNull;
import com.google.firebase.FirebaseApp;

public class FirebaseInAppMessaging {
    private String lastTriggeredEvent;

    FirebaseInAppMessaging() {}

    @NonNull
    public static FirebaseInAppMessaging getInstance() {
        return FirebaseApp.getInstance().get(FirebaseInAppMessaging.class);
    }

    public synchronized void triggerEvent(@NonNull String eventName) {
        lastTriggeredEvent = eventName;
    }
}
