/*
 * Failure listener for a MediaUploader's upload task. It logs the exception under GoogleUploader
 * and passes the exception's message to the uploader's callback, if one is set. The callback is
 * read at failure time, so one set after the listener was attached still receives the failure.
 */
package app.upload;

public final class UploadFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final app.upload.MediaUploader uploader;

    public UploadFailureListener(app.upload.MediaUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onFailure(java.lang.Exception exception) {
        app.upload.MediaUploader uploader = this.uploader;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uploader, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "it");
        app.share.CommonUtils.INSTANCE.logDebug("GoogleUploader",
                "addOnFailureListener " + exception);
        // With no callback set, the failure is only logged; a null message is passed on as it is.
        app.aws.S3Uploader.UploadCallback callback = uploader.getCallback();
        if (callback != null) {
            callback.onFailure(exception.getMessage());
        }
    }
}
