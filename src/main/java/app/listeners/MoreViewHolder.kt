package app.listeners

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryItemBindingBase

/** The "more" entry at the end of a location filter list. */
class MoreViewHolder(
    val context: Context,
    val binding: CategoryItemBindingBase
) : RecyclerView.ViewHolder(binding.root)
