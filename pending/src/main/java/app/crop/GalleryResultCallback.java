/*
 * Turns a picker activity result into one listener call on the ImagePicker: an OK result leads to
 * onImagePicked with a URI, and any other result code leads to onCancelled.
 */
package app.crop;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class GalleryResultCallback implements ActivityResultCallback {
    public final ImagePicker picker;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ImagePicker picker = this.picker;
        ActivityResult result = (ActivityResult) obj;
        // -1 is the value of Activity.RESULT_OK, so canceled (0) and custom result codes all reach
        // onCancelled.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            Uri uri;
            // Falls back to the preset URI when the result carries none.
            if (data == null || (uri = data.getData()) == null) {
                uri = picker.outputUri;
            }
            picker.listener.onImagePicked(uri);
        } else {
            picker.listener.onCancelled();
        }
    }

    public GalleryResultCallback(ImagePicker imagePicker) {
        this.picker = imagePicker;
    }
}
