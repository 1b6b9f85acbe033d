/*
 * Handles the dialog button that cancels an upload. If the view's story data is already a Success,
 * it shows a toast. Otherwise it sends a CANCEL_ACTION intent to UploadService. The dialog is
 * dismissed in both cases.
 */
package app.comment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.zero.customview.views.UploadingStatusCustomView;
import com.android.zero.models.StoryData;
import com.android.zero.upload.UploadService;

import app.helpers.AppHelpers;

public final class CancelUploadClickListener implements DialogInterface.OnClickListener {
    public final UploadingStatusCustomView view;
    public final AlertDialog.Builder builder;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The story data is checked when the button is clicked, so an upload that finished while
        // the dialog was open only gets the toast and is not cancelled.
        if (view.getStoryData() instanceof StoryData.Success) {
            Context context = builder.getContext();
            if (context != null) {
                AppHelpers.showToast(context, "Post already uploaded");
            }
        } else {
            // Asks the upload service to cancel the running upload.
            Intent intent = new Intent(view.getContext(), UploadService.class);
            intent.setAction("CANCEL_ACTION");
            Context context = view.getContext();
            // With no context, no service call is made, but the dialog is still dismissed below.
            if (context != null) {
                context.startService(intent);
            }
        }
        dialogInterface.dismiss();
    }

    public CancelUploadClickListener(UploadingStatusCustomView uploadingStatusCustomView, AlertDialog.Builder builder) {
        this.view = uploadingStatusCustomView;
        this.builder = builder;
    }
}
