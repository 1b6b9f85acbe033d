/*
 * Turns a click on a media bucket row into a callback call with that row's adapter position.
 */
package app.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.listener.MediaClickCallback;

import kotlin.jvm.internal.Intrinsics;

public final class MediaBucketClickListener implements View.OnClickListener {

    public final MediaClickCallback onMediaBucketClickListener;
    public final MediaBucketViewHolder owner;

    @Override
    public final void onClick(View view) {
        MediaClickCallback callback = this.onMediaBucketClickListener;
        RecyclerView.ViewHolder holder = this.owner;
        Intrinsics.checkNotNullParameter(callback, "$onMediaBucketClickListener");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // The position is read when the click happens, not when the row was bound, so it follows
        // later moves in the list; it is RecyclerView.NO_POSITION (-1) if the holder has no
        // current adapter position.
        callback.onItemClick(holder.getAdapterPosition());
    }

    public MediaBucketClickListener(MediaClickCallback mediaBucketClickCallback, MediaBucketViewHolder mediaBucketViewHolder) {
        this.onMediaBucketClickListener = mediaBucketClickCallback;
        this.owner = mediaBucketViewHolder;
    }
}
