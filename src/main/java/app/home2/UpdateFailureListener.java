/*
 * Stateless singleton failure listener for app update info tasks; it logs the exception message
 * under the AppUpdateInfo tag and takes no further action.
 */
package app.home2;

public final class UpdateFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public static final app.home2.UpdateFailureListener INSTANCE = new app.home2.UpdateFailureListener();

    @Override
    public final void onFailure(java.lang.Exception exception) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "e");
        // Log the update check failure for debugging
        app.share.CommonUtils.INSTANCE
                .logDebug("AppUpdateInfo", "failed: " + exception.getMessage());
    }
}
