/*
 * Sends one activity result to one of two targets, chosen by the kind given at construction. Kind
 * 0 treats the target as a CropImageActivity and the result as a Boolean. Any other kind treats
 * the target as a Function1 and passes it the ActivityResult unchanged.
 */
package app.crop;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageActivity;

import kotlin.jvm.functions.Function1;

public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final Object target;
    public final int kind;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                CropImageActivity activity = (CropImageActivity) this.target;
                Boolean success = (Boolean) obj;
                // A true result passes the activity's own field g to m, and a false result passes
                // null.
                activity.m(success.booleanValue() ? activity.g : null);
                return;
            }
            default: {
                Function1 callback = (Function1) this.target;
                ActivityResult result = (ActivityResult) obj;
                callback.invoke(result);
                return;
            }
        }
    }

    public ActivityResultDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
