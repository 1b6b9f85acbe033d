/*
 * Progress listener for a MediaUploader's upload task that turns each snapshot's byte counts into
 * a whole-number percentage for the uploader's callback. Snapshots with nothing transferred yet
 * are skipped, which also keeps the logged ratio from dividing by zero.
 */
package app.upload;

public final class UploadProgressListener implements
        com.google.firebase.storage.OnProgressListener {
    public final app.upload.MediaUploader uploader;

    public UploadProgressListener(app.upload.MediaUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public final void onProgress(java.lang.Object result) {
        app.upload.MediaUploader uploader = this.uploader;
        com.google.firebase.storage.UploadTask.TaskSnapshot snapshot =
                (com.google.firebase.storage.UploadTask.TaskSnapshot)result;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uploader, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snapshot, "it");

        long totalBytes = snapshot.getTotalByteCount();
        long transferredBytes = snapshot.getBytesTransferred();
        // Reporting starts only once at least one byte has been sent.
        if (transferredBytes > 0L) {
            app.share.CommonUtils.INSTANCE.logDebug("GoogleUploader",
                    "addOnProgressListener:  " + (int)(totalBytes / transferredBytes));
            // The percent is computed as a double and then truncated. E.g. 512 of 2048 bytes gives
            // 25.0 and then 25, while 2047 of 2048 gives 99.95, which becomes 99.
            double percent = (double)transferredBytes * 100.0D / (double)totalBytes;
            app.aws.S3Uploader.UploadCallback callback = uploader.getCallback();
            if (callback != null) {
                callback.onProgress((int)percent);
            }
        }
    }
}
