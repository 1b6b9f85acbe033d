package app.listeners

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCategoryUnSelectedBinding

/** The "more" entry at the end of a location filter list. */
class MoreViewHolder(
    val context: Context,
    val binding: ItemCategoryUnSelectedBinding
) : RecyclerView.ViewHolder(binding.root)
