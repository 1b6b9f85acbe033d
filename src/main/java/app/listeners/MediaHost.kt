package app.listeners

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MediaItemBinding

/**
 * Row of the selected media list. mediaCallback gets the path of a deleted item; onMediaClick gets
 * the path, whether the play icon (true) or the row (false) was clicked, and the position.
 */
class MediaHost(
    val context: Context,
    val binding: MediaItemBinding,
    @JvmField val mediaCallback: (String) -> Unit,
    @JvmField val onMediaClick: (String, Boolean, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root)
