/*
 * Stateless singleton failure listener for tasks whose errors need no handling; its only check is
 * that the exception is non-null.
 */
package app.home2;

public final class IgnoreFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public static final app.home2.IgnoreFailureListener INSTANCE = new app.home2.IgnoreFailureListener();

    @Override
    public final void onFailure(java.lang.Exception exception) {
        // Failures are silently ignored
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(
                exception, "it");
    }
}
