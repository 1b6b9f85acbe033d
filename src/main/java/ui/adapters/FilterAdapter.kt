/*
 * Shows a list of FilterItem chips in a RecyclerView and reports taps back with the item and its
 * position. The view type comes from each item: an item whose filterId is "more" gets a
 * MoreViewHolder, and every other item gets a CategoryViewHolder. Binding sets the labels, shows
 * them according to a remote config language setting, and styles the background from the item's
 * ty. selectItem changes the selected flags in the shared items list in place and then redraws
 * every row.
 */
package ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.DelayedClickListener
import app.listeners.ActionClickListener
import app.listeners.MoreViewHolder
import app.listeners.FilterViewHolder
import app.listeners.CategoryViewHolder
import app.ui.binding.ItemCategoryUnSelectedBinding
import app.share.createGradientDrawable
import app.share.dpToPxSystem
import app.share.hideView
import app.share.makeVisible
import app.share.setGradientBackground
import app.share.setSafeClickListener
import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.FilterItem

/**
 * FilterAdapter.kt
 * Adapter class for [filter] recyclerview
 *
 * */
@StabilityInferred(parameters = 0)
class FilterAdapter(
    private val context: Context,
    private val items: List<FilterItem>,
    private val mode: Int,
    private val onItemClick: (FilterItem,Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types that getItemViewType returns; "more" is checked before the selected flag, so it
     * takes precedence.
     */
    companion object {
        private const val ITEM_SELECTED = 0
        private const val ITEM_NOT_SELECTED = 1
        private const val ITEM_PICKER_SELECTED = 2
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A "more" item uses the picker type even when its selected flag is true.
        if(items[position].filterId == "more") return ITEM_PICKER_SELECTED
        return if (items[position].selected){
            ITEM_SELECTED
        } else{
            ITEM_NOT_SELECTED
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every branch of the when below assigns this, including else, so the return always has a
        // value.
        lateinit var holder : RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(context)
        // All four branches inflate the same layout. Only the picker type builds a MoreViewHolder,
        // and mode is passed only to CategoryViewHolder.
        when(viewType){
            ITEM_SELECTED -> {
                val binding: ItemCategoryUnSelectedBinding = DataBindingUtil.inflate(
                        inflater,
                        R.layout.item_category_un_selected,
                        parent,
                        false
                )
                holder = CategoryViewHolder(context, binding, mode)
            }

            ITEM_NOT_SELECTED -> {
                val binding: ItemCategoryUnSelectedBinding = DataBindingUtil.inflate(
                        inflater,
                        R.layout.item_category_un_selected,
                        parent,
                        false
                )

                holder = CategoryViewHolder(context, binding, mode)
            }

            ITEM_PICKER_SELECTED -> {
                val binding: ItemCategoryUnSelectedBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_category_un_selected,
                    parent,
                    false
                )

                holder = MoreViewHolder(context, binding)
            }

            else -> {
                val binding: ItemCategoryUnSelectedBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_category_un_selected,
                    parent,
                    false
                )

                holder = CategoryViewHolder(context, binding, mode)
            }
        }

        return holder
    }

    /**
     * Dispatches on the holder's class rather than on the view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is FilterViewHolder -> {
                // This adapter never creates this holder type
                throw NullPointerException()
            }
            is CategoryViewHolder -> {
                val item = items[position]
                holder.binding.apply {


                    categoryTv.text = item.filterName.toString()
                    categoryTvNative.text = item.filterNameNative.toString()
                    // Colors are reset to black on each bind because a recycled holder may still
                    // have the white text set by a "location" item.
                    categoryTv.setTextColor(holder.context.resources.getColor(R.color.black))
                    categoryTvNative.setTextColor(holder.context.resources.getColor(R.color.black))
                    // 0 shows only the name, 1 only the native name, and 2 or 3 both. Any other
                    // value leaves visibility as the recycled holder had it.
                    when(FirebaseRemoteConfigUtil.defaultLocPageLang()){
                        0 ->{// Name only
                            categoryTv.makeVisible()
                            categoryTvNative.hideView()
                        }
                        1 ->{// Native name only
                            categoryTv.hideView()
                            categoryTvNative.makeVisible()
                        }

                        2,3 -> {// Name and native name
                            categoryTv.makeVisible()
                            categoryTvNative.makeVisible()
                        }
                    }
                    categoryIcon.hideView()

                    // Background depends on item.ty. An unmatched type keeps whatever background
                    // the recycled view already had.
                    when(item.ty){
                        "STATE" -> {
                            itemContainer.background = createGradientDrawable(
                                0,
                                dpToPxSystem(8f),
                                dpToPxSystem(1f),
                                0,
                                holder.context,
                                strokeColorString = "#000000",
                                )
                        }
                        "SUB_DISTRICT" -> {
                            // SUB_DISTRICT and DISTRICT get the same red-light background with
                            // white.
                            holder.binding.itemContainer.setGradientBackground(R.color.timer_back_red_light,
                                dpToPxSystem(10f),
                                dpToPxSystem(0f),
                                R.color.white)
                        }
                        "DISTRICT" -> {
                            holder.binding.itemContainer.setGradientBackground(R.color.timer_back_red_light,
                                dpToPxSystem(10f),
                                dpToPxSystem(0f),
                                R.color.white)
                        }
                        "location" -> {
                            holder.binding.itemContainer.setGradientBackground(R.color.color_767575,
                                dpToPxSystem(10f),
                                dpToPxSystem(0f),
                                R.color.white)

                            // For location items, any language mode other than 0 shows both
                            // labels, which overrides mode 1's hidden name.
                            if (FirebaseRemoteConfigUtil.defaultLocPageLang() != 0) {
                                categoryTv.makeVisible()
                                categoryTvNative.makeVisible()
                            }
                            categoryTv.setTextColor(holder.context.resources.getColor(R.color.white))
                            categoryTvNative.setTextColor(holder.context.resources.getColor(R.color.white))
                        }

                    }
                    // The click reads items[position] when it fires, using the position captured
                    // at bind time.
                    holder.binding.itemContainer.setSafeClickListener(ActionClickListener({ _: Any? -> onItemClick(items[position], position) }, 0))

                }
            }
            is MoreViewHolder ->{
                val item = items[position]
                holder.binding.apply {

                    // The More chip only sets its name; it does not touch colors, visibility or
                    // background.
                    categoryTv.text = item.filterName
                    itemContainer.setSafeClickListener(DelayedClickListener({ onItemClick(items[position], position) }, 1))

                }
            }
        }
    }
    /**
     * Leaves exactly one item selected. An out-of-range position throws only after every flag has
     * already been cleared.
     */
    fun selectItem(position: Int){

        for (item in items){
            item.selected = false
        }
        items[position].selected = true
        // Rebinds all rows and recomputes their view types, so changed flags can move rows between
        // the selected and not-selected types.
        notifyDataSetChanged()
    }

}
