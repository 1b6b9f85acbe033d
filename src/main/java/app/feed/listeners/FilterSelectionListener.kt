package app.feed.listeners

import com.android.zero.feed.data.models.FilterItem

/**
 * onFilterSelected carries the chip and its state; onFilterToggled carries only a flag.
 */
interface FilterSelectionListener {
    fun onFilterSelected(filterItem: FilterItem, isSelected: Boolean)
    fun onFilterToggled(isChecked: Boolean)
}
