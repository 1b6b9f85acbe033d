/*
 * View click handler whose kind picks one of three actions for a pair of captured objects. It
 * reports a category to a horizontal picker's callback, runs a snackbar action, or passes both
 * objects and the view to another handler. The types and meaning of first and second depend on
 * kind.
 */
package app.listeners;

import android.view.View;

import com.android.zero.creation.models.UploadingOption;
import com.google.android.material.snackbar.Snackbar;
import com.inmobi.media.c8_2;
import com.inmobi.media.o8_2;

import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {
    // Selects which of the shared click actions this listener runs
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HorizontalPickerViewHolder imgCarouselCardViewConfig = (HorizontalPickerViewHolder) this.first;
                UploadingOption uploadingOption = (UploadingOption) this.second;
                Intrinsics.checkNotNullParameter(imgCarouselCardViewConfig, "this$0");
                Intrinsics.checkNotNullParameter(uploadingOption, "$category");
                // Here first is the holder and second is the category.
                imgCarouselCardViewConfig.onCategoryClick.invoke(uploadingOption);
                return;
            case 1:
                // Snackbar action: run the action listener, then dismiss the snackbar.
                ((View.OnClickListener) this.second).onClick(view);
                ((Snackbar) this.first).dismiss();
                return;
            default:
                // Any kind other than 0 or 1 ends here, and first and second must have the types
                // they are cast to.
                o8_2.a((o8_2) this.first, (c8_2) this.second, view);
                return;
        }
    }
}
