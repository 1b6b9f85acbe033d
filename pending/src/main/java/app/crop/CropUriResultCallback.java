/*
 * Hands the Uri result straight to the crop activity's m method; a result of any other non-null
 * type fails the cast.
 */
package app.crop;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageActivity;

public final class CropUriResultCallback implements ActivityResultCallback {
    public final CropImageActivity activity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        activity.m((Uri) obj);
    }

    public CropUriResultCallback(CropImageActivity cropImageActivity) {
        this.activity = cropImageActivity;
    }
}
