package app.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row of one gallery media item; MediaClickListener reports its position. */
public class MediaViewHolder extends RecyclerView.ViewHolder {
    public MediaViewHolder(View itemView) {
        super(itemView);
    }
}
