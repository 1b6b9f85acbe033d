package app.listeners

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemVerticalPickerBinding
import com.android.zero.creation.models.UploadingOption

/** Row of the vertical uploading option picker; clicks reach onCategoryClick via CategoryClickListener. */
class VerticalPickerViewHolder(
    val context: Context,
    val binding: ItemVerticalPickerBinding,
    @JvmField val onCategoryClick: (UploadingOption) -> Unit
) : RecyclerView.ViewHolder(binding.root)
