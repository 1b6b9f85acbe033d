/*
 * Deferred handler that ignores the provider it receives. The shared INSTANCE can be passed
 * wherever a handler is required.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class NoOpDeferredHandler implements Deferred.DeferredHandler {
    public static final NoOpDeferredHandler INSTANCE = new NoOpDeferredHandler();

    @Override
    public final void handle(Provider provider) {
        // Nothing to do: the provider is ignored.
    }
}
