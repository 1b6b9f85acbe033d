package app.crop;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.canhub.cropper.CropImageActivity;

/**
 * Runs the activity's back handling when the dialog sees the back key released.
 */
public final class CropBackKeyListener implements DialogInterface.OnKeyListener {
    public final CropImageActivity activity;

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Back key released.
        if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            activity.onBackPressed();
        }
        // Every key is reported as handled, so the dialog never acts on keys itself.
        return true;
    }

    public CropBackKeyListener(CropImageActivity cropImageActivity) {
        this.activity = cropImageActivity;
    }
}
