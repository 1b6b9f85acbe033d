/*
 * Stateless singleton failure listener for token fetch tasks. It writes the exception message
 * under the fcmToken tag, or the text "null" when there is no message, and takes no other action.
 */
package app.home2;

public final class TokenFailureListener2 implements com.google.android.gms.tasks.OnFailureListener {
    public static final app.home2.TokenFailureListener2 INSTANCE = new app.home2.TokenFailureListener2();

    @Override
    public final void onFailure(java.lang.Exception exception) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "it");
        // Log the token fetch failure
        app.share.CommonUtils.INSTANCE.logDebug("fcmToken",
                "Failed to get token " + exception.getMessage());
    }
}
