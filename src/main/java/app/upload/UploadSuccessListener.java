/*
 * Success listener for a MediaUploader's upload task. It logs completion under GoogleUploader and
 * reports the fixed string "Success" to the uploader's callback, if one is set. Nothing from the
 * snapshot is passed on, so the callback learns only that the upload finished.
 */
package app.upload;

public final class UploadSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final app.upload.MediaUploader uploader;

    public UploadSuccessListener(app.upload.MediaUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onSuccess(java.lang.Object result) {
        app.upload.MediaUploader uploader = this.uploader;
        com.google.firebase.storage.UploadTask.TaskSnapshot snapshot =
                (com.google.firebase.storage.UploadTask.TaskSnapshot)result;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uploader, "this$0");
        app.share.CommonUtils.INSTANCE.logDebug("GoogleUploader",
                "addOnSuccessListener");
        // The callback is read when the upload succeeds; if none is set, only the log line
        // remains.
        app.aws.S3Uploader.UploadCallback callback = uploader.getCallback();
        if (callback != null) {
            callback.onSuccess("Success");
        }
    }
}
