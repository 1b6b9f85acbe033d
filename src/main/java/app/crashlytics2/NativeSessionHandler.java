/*
 * Delays preparing a native crash session until the native component is available. The constructor
 * captures the session id, generator, start time in seconds and static session data. Later, handle
 * pulls the component from the provider and passes those four values, unchanged, to
 * prepareNativeSession.
 */
package app.crashlytics2;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class NativeSessionHandler implements Deferred.DeferredHandler {

    public final String sessionId;
    public final String generator;
    public final long startedAtSeconds;
    public final StaticSessionData staticSessionData;

    @Override
    public final void handle(Provider provider) {
        String sessionId = this.sessionId;
        String generator = this.generator;
        long startedAtSeconds = this.startedAtSeconds;
        StaticSessionData staticSessionData = this.staticSessionData;
        // The provider's value must be a CrashlyticsNativeComponent, or the cast throws before any
        // session is prepared.
        CrashlyticsNativeComponent component = (CrashlyticsNativeComponent)provider.get();
        component.prepareNativeSession(sessionId, generator, startedAtSeconds, staticSessionData);
    }

    public NativeSessionHandler(String sessionId, String generator, long startedAtSeconds, StaticSessionData staticSessionData) {
        this.sessionId = sessionId;
        this.generator = generator;
        this.startedAtSeconds = startedAtSeconds;
        this.staticSessionData = staticSessionData;
    }
}
