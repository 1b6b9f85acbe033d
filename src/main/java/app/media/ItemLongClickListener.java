/*
 * Forwards a long press on a gallery item to an optional callback, passing that item's media path.
 */
package app.media;

import android.view.View;

import app.gallery.model.GalleryImageModel;
import app.media.listener.ItemLongClickCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        ItemLongClickCallback listener = this.listener;
        GalleryImageModel image = this.item;

        // The item must be non-null or this check throws even when no callback is set; a null
        // callback makes the press a no-op.
        Intrinsics.checkNotNullParameter(image, "$item");
        if (listener != null) {
            listener.onItemLongClick(image.getMediaPath());
        }
        // Returning false reports the long click as not consumed.
        return false;
    }

    public ItemLongClickListener(ItemLongClickCallback itemLongClickCallback, GalleryImageModel galleryImageModel) {
        this.listener = itemLongClickCallback;
        this.item = galleryImageModel;
    }

    public final ItemLongClickCallback listener;
    public final GalleryImageModel item;
}
