/*
 * Binds filter tabs into a RecyclerView in one of three layouts, chosen by the LayoutMode given at
 * construction and handed to every TabViewHolder. Each bind sets the name, the icon and the
 * selection styling for that mode. It then sets a FilterClickListener carrying the mode, the item
 * and the FilterSelectionListener, replacing the listener from any earlier bind. The small
 * horizontal layout's location row also gets an empty click handler on every bind. The items list
 * is replaced from outside, and firstItem reads its head.
 */
package feed.widget

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import extensions.hasItems
import app.feed.listeners.FilterSelectionListener
import app.feed.story.LayoutMode
import app.feed.tab.TabViewHolder
import app.helpers.loadImage
import app.share.hideView
import app.share.makeVisible
import app.share.setSafeClickListener
import app.ui2.FilterClickListener
import app.ui2.TabItemsView
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.FilterItem
import com.bumptech.glide.Glide

class FilterAdapter(
    private val filterItemListener: FilterSelectionListener,
    private val tabOrientation: LayoutMode
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both the list and its entries may be null; a null entry binds nothing and gets no click
     * listener.
     */
    var items: List<FilterItem?>? = null

    val firstItem: FilterItem?
        get() {
            // Returns null for a null or empty list instead of throwing on index 0.
            return if (items.hasItems()) items?.get(0) else null
        }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe only because onCreateViewHolder always returns a TabViewHolder.
        holder as TabViewHolder
        val item = items?.get(position)
        item?.let {
            // A null mode is styled the same as VERTICAL; any other value falls to the empty else
            // branch.
            when (holder.tabOrientation) {
                // --- Text Tab View ---
                null, LayoutMode.VERTICAL -> {
                    holder.view.verticalBinding.apply {
                        // Only the root of the active mode's binding is made visible here; the
                        // other bindings are left as they are.
                        root.makeVisible()
                        nameText.text = item.filterName
                        val iconUrl = item.icon?.iconUrl
                        if (iconUrl != null) {
                            avatarImage.loadImage(iconUrl)
                        } else {
                            // With no icon URL, the pending Glide load is cleared so a recycled
                            // row does not keep the previous item's image.
                            Glide.with(ApplicationContext.context).clear(avatarImage)
                        }
                        // Update text and background based on selection
                        if (item.selected) {
                            // Selected rows get white text on the gradient background, unselected
                            // rows black text on the plain rounded one.
                            nameText.setTextColor(
                                ContextCompat.getColor(
                                    holder.view.context,
                                    R.color.white
                                )
                            )
                            holder.view.verticalBinding.contentContainer.background =
                                ContextCompat.getDrawable(
                                    holder.view.context,
                                    R.drawable.right_rounded_gradient_8dp
                                )
                        } else {
                            nameText.setTextColor(
                                ContextCompat.getColor(
                                    holder.view.context,
                                    R.color.black
                                )
                            )
                            holder.view.verticalBinding.contentContainer.background =
                                ContextCompat.getDrawable(
                                    holder.view.context,
                                    R.drawable.right_rounded_8dp
                                )
                        }
                    }
                }

                // --- Row Tab View ---
                LayoutMode.HORIZONTAL -> {
                    holder.view.horizontalBinding.apply {
                        root.makeVisible()
                        filterText.text = item.filterName
                        val iconUrl = item.icon?.iconUrl
                        if (iconUrl != null) {
                            // Same rule as the vertical layout: load the icon when present,
                            // otherwise clear the ImageView.
                            filterIcon.loadImage(iconUrl)
                        } else {
                            Glide.with(ApplicationContext.context).clear(filterIcon)
                        }
                        // Color change selected text
                        filterText.setTextColor(
                            if (item.selected)
                                ContextCompat.getColor(
                                    holder.view.context,
                                    R.color.app_primary_color
                                )
                            else ContextCompat.getColor(
                                holder.view.context,
                                R.color.black
                            ),
                        )

                        // The underline indicator is shown only for the selected tab and takes no
                        // space otherwise.
                        selectedTab.visibility = if (item.selected) View.VISIBLE else View.GONE
                    }
                }

                // --- Category Tab View ---
                LayoutMode.HORIZONTAL_SMALL -> {
                    holder.view.horizontalSmallBinding.apply {
                        root.makeVisible()
                        filterText.text = item.filterName
                        // The text colour is picked from the selection state in a single call.
                        filterText.setTextColor(
                            ContextCompat.getColor(
                                holder.view.context,
                                if (item.selected) R.color.app_primary_color else R.color.grey_333333
                            )
                        )

                        // selected logic
                        if (item.selected) {
                            // Selected styling sets the outlined background and tints the line and
                            // arrow with the primary colour; the else branch resets all three, so
                            // recycled rows lose stale selection styling.
                            bottomLayout.background = ContextCompat.getDrawable(holder.view.context, R.drawable.round_corner_rectangle_selected)
                            horiLine.setBackgroundColor(ContextCompat.getColor(holder.view.context, R.color.app_primary_color))
                            downArrow.setImageTintList(ContextCompat.getColorStateList(holder.view.context, R.color.app_primary_color))
                        } else {
                            bottomLayout.background = null
                            horiLine.setBackgroundColor(ContextCompat.getColor(holder.view.context, R.color.grey_333333))
                            downArrow.setImageTintList(ContextCompat.getColorStateList(holder.view.context, R.color.grey_333333))
                        }

                        // location icon visibility for the location tab
                        if (item.isLocationTab) {
                            // The change-location row appears only on the tab flagged
                            // isLocationTab.
                            changeLocationLL.makeVisible()
                        } else {
                            changeLocationLL.hideView()
                        }
                    }
                }

                else -> {}
            }


            // TAB LAYOUT CLICK
            holder.view.horizontalSmallBinding.changeLocationLL.setSafeClickListener {
            }

            // FILTER CLICK
            holder.view.setSafeClickListener(
                FilterClickListener(
                    holder.tabOrientation,
                    item,
                    filterItemListener
                )
            )

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every holder gets the adapter's tabOrientation and viewType is ignored, so all rows in
        // one adapter share a mode.
        return TabViewHolder(
            TabItemsView(parent.context),
            tabOrientation
        )
    }

}
