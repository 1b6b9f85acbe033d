/*
 * Lists uploading options in either a horizontal or a vertical row layout, chosen by the adapter's
 * orientation. Every row gets the same view type. onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills in the name, the icon and its tint. Taps go to a click listener built
 * from the holder and the item, and the holder receives onItemClick. Because orientation is a
 * public var read in getItemViewType, rows only switch layout after they are created or rebound
 * again.
 */
package ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.listeners.CategoryClickListener
import app.listeners.MultiClickListener
import app.listeners.HorizontalPickerViewHolder
import app.listeners.VerticalPickerViewHolder
import app.ui.binding.ItemVerticalPickerBinding
import app.ui.binding.ItemHorizontalPickerBinding
import com.android.zero.R
import com.android.zero.creation.models.UploadingOption

/**
 * PickerAdapter.kt
 * Adapter class for the uploading option picker recyclerview
 *
 * */
@StabilityInferred(parameters = 0)
class PickerAdapter(
    private val context: Context,
    private val items: List<UploadingOption>,
    var orientation: Orientation,
    private val onItemClick: (UploadingOption) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Depends only on orientation, never on position, so all rows share one type at any moment.
     */
    override fun getItemViewType(position: Int): Int {

        return if (orientation == Orientation.Horizontal){
            ITEM_TYPE_ONE
        } else{
            ITEM_TYPE_TWO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder : RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(context)
        // ITEM_TYPE_ONE builds a horizontal holder and ITEM_TYPE_TWO a vertical one.
        when(viewType){
            ITEM_TYPE_ONE -> {
                val binding: ItemHorizontalPickerBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_horizontal_picker,
                    parent,
                    false
                )

                holder = HorizontalPickerViewHolder(context,binding, onItemClick)
            }

            ITEM_TYPE_TWO -> {
                val binding: ItemVerticalPickerBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_vertical_picker,
                    parent,
                    false
                )
                holder = VerticalPickerViewHolder(context, binding, onItemClick)
            }

            else -> {
                // An unknown view type falls back to the horizontal layout.
                val binding: ItemHorizontalPickerBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_horizontal_picker,
                    parent,
                    false
                )

                holder = HorizontalPickerViewHolder(context,binding, onItemClick)
            }
        }
        return holder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class; a holder of any other class is left unbound.
        when(holder){
            is HorizontalPickerViewHolder -> {
                val item = items[position]
                holder.binding.apply {
                    tvHS.text = item.name
                    ivHS.setImageResource(item.icon)
                    // iconTint is a color resource id, resolved through the row view's context.
                    ivHS.setColorFilter(ContextCompat.getColor(holder.binding.root.context, item.iconTint))

                    llHS.setOnClickListener(MultiClickListener(holder, item, 0))
                }
            }

            is VerticalPickerViewHolder -> {
                val item = items[position]
                holder.binding.apply {
                    categoryText.text = item.name
                    categoryIcon.setImageResource(item.icon)
                    categoryIcon.setColorFilter(ContextCompat.getColor(holder.binding.root.context, item.iconTint))
                    // The vertical row uses a different listener class from the horizontal one,
                    // and it is also given the holder and the item.
                    parentLayout.setOnClickListener(CategoryClickListener(holder, item))
                }
            }
        }

    }
    /**
     * View type ids: ONE is horizontal and TWO is vertical.
     */
    companion object {
        private const val ITEM_TYPE_ONE = 0
        private const val ITEM_TYPE_TWO = 1
    }
}
