// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging), which no registry serves:
// registers FirebaseInAppMessaging with FirebaseApp's component runtime. The manifest names it, as the real AAR's does:
// <meta-data android:name="com.google.firebase.components:com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar"
//            android:value="com.google.firebase.components.ComponentRegistrar" /> inside the ComponentDiscoveryService.
package com.google.firebase.inappmessaging;

import androidx.annotation.NonNull;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import java.util.Collections;
import java.util.List;

public class FirebaseInAppMessagingRegistrar implements ComponentRegistrar {
    @NonNull
    @Override
    public List<Component<?>> getComponents() {
        return Collections.<Component<?>>singletonList(
                Component.builder(FirebaseInAppMessaging.class)
                        .name("fire-fiam")
                        .factory(new ComponentFactory<FirebaseInAppMessaging>() {
                            @Override
                            public FirebaseInAppMessaging create(ComponentContainer container) {
                                return new FirebaseInAppMessaging();
                            }
                        })
                        .build());
    }
}
