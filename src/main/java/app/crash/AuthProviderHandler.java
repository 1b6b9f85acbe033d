/*
 * Serves as two callbacks over one field. As a task continuation, it counts down a CountDownLatch.
 * As a deferred handler, it passes the provider to FirebaseAuthCredentialsProvider's d method,
 * along with that same field cast to FirebaseAuthCredentialsProvider.
 */
package app.crash;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.CountDownLatch;

public final class AuthProviderHandler implements Continuation, Deferred.DeferredHandler {
    public final Object latch;

    public AuthProviderHandler(Object latch) {
        this.latch = latch;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ((CountDownLatch) this.latch).countDown();
        return null;
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        FirebaseAuthCredentialsProvider.d((FirebaseAuthCredentialsProvider) this.latch, provider);
    }
}
