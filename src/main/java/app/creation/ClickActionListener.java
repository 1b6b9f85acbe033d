/*
 * Dialog click handler whose behaviour is picked by id. Id 0 treats the target as a post fragment
 * and leaves creation after discarding the draft. Any other id treats the target as a function
 * that opens an image source chosen by the clicked item.
 */
package app.creation;

import android.content.DialogInterface;

import com.android.zero.creation.ui.PostFragmentV2;
import com.canhub.cropper.CropImageActivity;

import kotlin.jvm.functions.Function1;

public final class ClickActionListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object target;

    public ClickActionListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (id) {
            case 0:
                {
                    PostFragmentV2 fragment = (PostFragmentV2) target;
                    fragment.setPosting(true);
                    dialogInterface.dismiss();
                    // The draft is discarded even when the fragment is no longer added. Only the
                    // back navigation is skipped then, since requireActivity would throw.
                    fragment.getViewModel().discardDraft();
                    if (fragment.isAdded()) {
                        fragment.requireActivity().onBackPressed();
                    }
                    break;
                }
            default:
                {
                    Function1 openSource = (Function1) target;
                    // The first entry picks the camera, any other the gallery.
                    openSource.invoke(i == 0 ? CropImageActivity.Source.CAMERA : CropImageActivity.Source.GALLERY);
                    break;
                }
        }
    }
}
