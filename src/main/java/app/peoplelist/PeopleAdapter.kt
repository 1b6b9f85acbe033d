/*
 * Shows a searchable list that mixes app users and synced phone contacts in one row layout. The
 * adapter draws filteredItems, while the filter searches items, the full list. publishResults then
 * swaps in the matching list and redraws every row. Users get a profile image, a connect control
 * and a profile click handler. Contacts get initials, an invite label and an invite click action.
 */
package app.peoplelist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.creation.ClickHandler
import app.feed.ui.ClickActionListener
import app.share.createGradientDrawable
import app.share.dpToPxSystem
import app.share.hideView
import app.share.makeVisible
import app.share.pxToDp
import app.ui.binding.PeopleListRowBinding
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.User
import com.android.zero.feed.presentation.views.StoryUserImageView
import com.android.zero.follow_connect.FollowCustomView
import com.android.zero.onboard.models.SyncContactData

/**
 * items is the list the filter searches; filteredItems is what getItemCount and onBindViewHolder
 * read, and the filter replaces it. An empty search key makes filteredItems the very same list
 * object as items.
 */
class PeopleAdapter(val items: ArrayList<Any>, var filteredItems: ArrayList<Any>,

                             val listener: ItemListener?): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Each call makes a new filter, which reads the adapter's items directly.
     */
    override fun getFilter(): Filter {
        return ContactFilter()
    }

    inner class ContactFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            // A null query becomes an empty key, and an empty key returns items itself,
            // unfiltered.
            val key = charSequence?.toString()?.lowercase() ?: ""
            val result: ArrayList<Any>
            if (key.isEmpty()) {
                result = items
            } else {
                val filterItems = ArrayList<Any>()
                // Only SyncContactData and User entries can match a non-empty key; entries of any
                // other type are left out.
                for (item in items) {
                    if (item is SyncContactData) {
                        // Names match by lowercase substring. The phone number is checked only
                        // when the name does not match, so each item is added at most once. For
                        // example, key "98" matches the number "+91 9876".
                        if (item.name?.lowercase()?.contains(key) == true) {
                            filterItems.add(item)
                        } else if (item.phoneNumber?.contains(key) == true) {
                            filterItems.add(item)
                        }
                    }

                    if (item is User) {
                        if (item.name?.lowercase()?.contains(key) == true) {
                            filterItems.add(item)
                        } else if (item.phoneNumber?.contains(key) == true) {
                            filterItems.add(item)
                        }
                    }
                }
                result = filterItems
            }
            val filterResults = FilterResults()
            filterResults.values = result
            return filterResults
        }

        @Suppress("UNCHECKED_CAST")
        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            val values = filterResults?.values
            // A null result gives an empty list; otherwise the cast relies on the ArrayList that
            // performFiltering returns.
            filteredItems = if (values == null) ArrayList() else values as ArrayList<Any>
            notifyDataSetChanged()
        }

    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates PeopleViewHolder.
        val viewHolder = holder as PeopleViewHolder
        val item = filteredItems[position]
        // Rows are recycled, so the old listener is cleared first; an item of neither type is left
        // with no click handling.
        viewHolder.binding.rootLayout.setOnClickListener(null)
        if (item is User) {
            viewHolder.binding.userImage.bindUser(
                item,
                18,
            )
            viewHolder.binding.operationButton.text = item.name
            viewHolder.binding.connectButton.makeVisible()
            // For users, tvOperationBtn stays hidden unless item.followed is true, in which case
            // it shows the check-profile text.
            viewHolder.binding.tvOperationBtn.hideView()
            viewHolder.binding.connectButton.configure(
                item,
                true,
                true,
            )
            viewHolder.binding.rootLayout.setOnClickListener(ClickHandler(item, 2))
            val isFollowed = item.followed
            if (isFollowed)  {
                viewHolder.binding.tvOperationBtn.makeVisible()
                viewHolder.binding.tvOperationBtn.text = ApplicationContext.activityContext.getString(R.string.check_profile)
            }
        } else if (item is SyncContactData) {
            viewHolder.binding.operationButton.text = item.name
            StoryUserImageView.loadImage(
                viewHolder.binding.userImage,
                imageUrl = null,
                userInitials = item.initials,
                sizePx = dpToPxSystem(55f),
                placeHolderResId = R.drawable.dummy_profile_filled,
                bitmap = null
            )
            viewHolder.binding.connectButton.hideView()
            viewHolder.binding.tvOperationBtn.makeVisible()
            viewHolder.binding.tvOperationBtn.text = viewHolder.binding.tvOperationBtn.context.getString(R.string.invite)
            viewHolder.binding.rootLayout.setOnClickListener(ClickActionListener(item, 1))
            viewHolder.binding.operationButton.setOnClickListener(null)
        }
        // The orange gradient background is applied on every bind, whatever the item type.
        viewHolder.binding.tvOperationBtn.background = createGradientDrawable(
            0,
            pxToDp(150f),
            pxToDp(6f),
            R.color.orange_text_color,
            ApplicationContext.activityContext
        )
    }




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = PeopleListRowBinding.inflate(
            layoutInflater,
            parent,
            false,
        )
        return PeopleViewHolder(binding)
    }

    interface ItemListener

    /**
     * onClick is empty and this holder is never registered as a listener here, so row taps come
     * only from the listeners set in onBindViewHolder.
     */
    class PeopleViewHolder(val binding: PeopleListRowBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        override fun onClick(view: View?) {
        }
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
