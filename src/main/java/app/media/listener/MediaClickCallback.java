package app.media.listener;

/**
 * Click on a gallery row (a media item or a bucket); gets the row's adapter position at click time.
 */
public interface MediaClickCallback {
    void onItemClick(int position);
}
