package app.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row of one gallery bucket (folder); MediaBucketClickListener reports its position. */
public class MediaBucketViewHolder extends RecyclerView.ViewHolder {
    public MediaBucketViewHolder(View itemView) {
        super(itemView);
    }
}
