package app.listeners

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemHorizontalPickerBinding
import com.android.zero.creation.models.UploadingOption

/** Row of the horizontal uploading option picker; clicks reach onCategoryClick via MultiClickListener. */
class HorizontalPickerViewHolder(
    val context: Context,
    val binding: ItemHorizontalPickerBinding,
    @JvmField val onCategoryClick: (UploadingOption) -> Unit
) : RecyclerView.ViewHolder(binding.root)
