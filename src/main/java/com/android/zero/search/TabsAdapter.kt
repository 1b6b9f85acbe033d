/*
 * Shows tabs as rounded chips in a RecyclerView: the selected tab gets a filled sky-blue
 * background with white text, and the others get an outline with the regular text color. A click
 * reports the tab to OnCategoryClicked, moves the selection to that position and redraws every
 * row.
 */
package com.android.zero.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.android.zero.R
import app.ui.binding.CallStatusBaseBinding
import app.share.createGradientDrawable
import app.share.pxToDp
import app.ui.base.BaseFragment

class TabsAdapter(
    val list: ArrayList<Tab>,
    val parent: BaseFragment,
    val tabClickListener: OnCategoryClicked,
) : RecyclerView.Adapter<TabsAdapter.TabsHolder>() {

    /**
     * A single tab shows no strip at all: one tab yields 0 rows, while two or more show every tab.
     */
    override fun getItemCount() = if (list.size == 1) 0 else list.size

    inner class TabsHolder(val binding: CallStatusBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Tab, int: Int) {
            binding.tvCategory.text = data.name
            if (data.isSelected) {
                binding.tvCategory.background = createGradientDrawable(
                    colorRes = R.color.sky_blue, cornerRadius = pxToDp(100f), strokeWidth = 0, strokeColor = 0, context = binding.tvCategory.context
                )
                binding.tvCategory.setTextColor(parent.resources.getColor(R.color.white))
            } else {
                binding.tvCategory.background = createGradientDrawable(
                    colorRes = 0, strokeWidth = pxToDp(6F), cornerRadius = pxToDp(100F), strokeColor = R.color.grey_9595, context = binding.tvCategory.context
                )
                binding.tvCategory.setTextColor(parent.resources.getColor(R.color.text_color))
            }

            binding.rootLayout.setOnClickListener {
                tabClickListener.OnClicked(data)
                // Clearing every flag before setting one leaves exactly one tab selected after a
                // click.
                list.map {
                    it.isSelected = false
                }
                // adapterPosition is -1 once the holder is detached, so the bounds check avoids
                // indexing outside the list.
                if (list.size > adapterPosition && adapterPosition >= 0) {
                    list[adapterPosition].isSelected = true
                }
                // Full refresh, since both the old and the new selected rows change appearance.
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: TabsHolder, position: Int) {
        holder.bind(list[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabsAdapter.TabsHolder {

        val binding = DataBindingUtil.inflate<CallStatusBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.rounded_tab_layout,
            parent, false
        )
        return TabsHolder(binding)
    }

    interface OnCategoryClicked {
        fun OnClicked(tab: Tab)
    }
}
