/*
 * Turns a click on a media row into a callback call with that row's adapter position, read at the
 * moment of the click.
 */
package app.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.listener.MediaClickCallback;

import kotlin.jvm.internal.Intrinsics;

public final class MediaClickListener implements View.OnClickListener {

    public final MediaClickCallback onMediaClickListener;
    public final MediaViewHolder owner;

    @Override
    public final void onClick(View view) {
        MediaClickCallback callback = this.onMediaClickListener;
        RecyclerView.ViewHolder holder = this.owner;
        // The callback and the holder must both be non-null, or these checks throw before the
        // callback is reached; a holder with no current adapter position passes -1 (NO_POSITION).
        Intrinsics.checkNotNullParameter(callback, "$onMediaClickListener");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        callback.onItemClick(holder.getAdapterPosition());
    }
    public MediaClickListener(MediaClickCallback mediaClickCallback, MediaViewHolder mediaViewHolder) {
        this.onMediaClickListener = mediaClickCallback;
        this.owner = mediaViewHolder;
    }
}
