package app.listeners

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCategoryUnSelectedBinding

/** Row of a location filter list (state, district, sub-district or location); mode is the list's mode. */
class CategoryViewHolder(
    val context: Context,
    val binding: ItemCategoryUnSelectedBinding,
    val mode: Int
) : RecyclerView.ViewHolder(binding.root)
