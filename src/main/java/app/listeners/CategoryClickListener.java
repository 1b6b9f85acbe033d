/*
 * Click handler that passes its fixed category to the owning vertical picker holder's
 * onCategoryClick callback.
 */
package app.listeners;

import android.view.View;

import com.android.zero.creation.models.UploadingOption;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener {
    public final VerticalPickerViewHolder config;
    public final UploadingOption category;

    public CategoryClickListener(VerticalPickerViewHolder marketCardViewConfig, UploadingOption uploadingOption) {
        this.config = marketCardViewConfig;
        this.category = uploadingOption;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VerticalPickerViewHolder marketCardViewConfig = this.config;
        UploadingOption uploadingOption = this.category;
        Intrinsics.checkNotNullParameter(marketCardViewConfig, "this$0");
        Intrinsics.checkNotNullParameter(uploadingOption, "$category");
        // The holder and category are fixed at construction, so each bound item needs its own
        // listener to report its own category.
        marketCardViewConfig.onCategoryClick.invoke(uploadingOption);
    }
}
