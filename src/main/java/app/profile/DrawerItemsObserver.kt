/*
 * Observes drawer items and inserts one view per item into the settings fragment's container, at
 * the item's position or at index 0 when that is null. A null or empty list adds nothing.
 */
package app.profile

import androidx.lifecycle.Observer
import app.cards.DrawerItemView
import com.android.zero.feed.data.models.dto.CustomDrawerItem

class DrawerItemsObserver(private val SF: SettingsFragment) : Observer<List<CustomDrawerItem>?> {
    override fun onChanged(it: List<CustomDrawerItem>?) {
        if (!it.isNullOrEmpty()) {
            for (item in it) {
                val drawerItemView = DrawerItemView(
                    SF.context!!, null,
                    item = item
                )
                SF.binding.containerList.addView(drawerItemView, item.position ?: 0)
            }
        }
    }
}
