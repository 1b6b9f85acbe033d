package app.media.listener;

/**
 * Long press on a gallery image; gets the image's media path.
 */
public interface ItemLongClickCallback {
    void onItemLongClick(String mediaPath);
}
