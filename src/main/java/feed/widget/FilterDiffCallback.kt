/*
 * Gives DiffUtil two filter lists that may be null, where a null list counts as empty. Items match
 * when their filterIds are equal, and contents match when the items are equal.
 */
package feed.widget

import androidx.recyclerview.widget.DiffUtil
import extensions.orZero
import extensions.orFalse
import com.android.zero.feed.data.models.FilterItem

class FilterDiffCallback(private val oldList: List<FilterItem>?, private val newList: List<FilterItem>?) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList?.size.orZero()
    }

    override fun getNewListSize(): Int {
        return newList?.size.orZero()
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Compares filterId with ==, so two null filterIds count as the same item.
        return oldList?.get(oldItemPosition)?.filterId == newList?.get(newItemPosition)?.filterId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // orFalse turns the null that a missing old entry would produce into "changed".
        return oldList?.get(oldItemPosition)?.equals(newList?.get(newItemPosition)).orFalse()
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // The base payload is null, so a changed item gets a full rebind rather than a partial
        // one.
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
