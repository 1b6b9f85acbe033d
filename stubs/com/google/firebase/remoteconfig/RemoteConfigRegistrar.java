// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry serves:
// registers RemoteConfigComponent with FirebaseApp's component runtime. The manifest names it, as the real AAR's does:
// <meta-data android:name="com.google.firebase.components:com.google.firebase.remoteconfig.RemoteConfigRegistrar"
//            android:value="com.google.firebase.components.ComponentRegistrar" /> inside the ComponentDiscoveryService.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import java.util.Collections;
import java.util.List;

public class RemoteConfigRegistrar implements ComponentRegistrar {
    @NonNull
    @Override
    public List<Component<?>> getComponents() {
        return Collections.<Component<?>>singletonList(
                Component.builder(RemoteConfigComponent.class)
                        .name("fire-rc")
                        .factory(new ComponentFactory<RemoteConfigComponent>() {
                            @Override
                            public RemoteConfigComponent create(ComponentContainer container) {
                                return new RemoteConfigComponent();
                            }
                        })
                        .build());
    }
}
