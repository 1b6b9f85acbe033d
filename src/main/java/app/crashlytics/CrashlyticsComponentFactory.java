package app.crashlytics;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.inject.Deferred;
import com.google.firebase.installations.FirebaseInstallationsApi;

import java.util.Objects;

/**
 * Returns the FirebaseCrashlytics of the app resolved in the container.
 */
public final class CrashlyticsComponentFactory implements ComponentFactory {
    public final CrashlyticsRegistrar registrar;

    public CrashlyticsComponentFactory(CrashlyticsRegistrar crashlyticsRegistrar) {
        this.registrar = crashlyticsRegistrar;
    }

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        // Throws before anything is resolved if no registrar was given.
        Objects.requireNonNull(this.registrar);
        FirebaseApp app = componentContainer.get(FirebaseApp.class);
        // FirebaseCrashlytics.init is package-private: the instance is the one the library's own
        // registrar builds for this app (with its native component, analytics and executors).
        return app.get(FirebaseCrashlytics.class);
    }
}
