/*
 * Adapter for a plain list of strings shown in ListDialogFragment. Each row binds its text and
 * gets a click listener built from the adapter and its holder, which passes the row position to
 * the OnItemClickListener given at construction.
 */
package app.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BaseTextBinding
import com.android.zero.R

class ItemsAdapter(
    val items: ArrayList<String>,
    val listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Inner, so each holder keeps a reference to its adapter.
     */
    inner class ItemViewHolder(val binding: BaseTextBinding) :
        RecyclerView.ViewHolder(binding.root)


    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: BaseTextBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.list_item, parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        val viewHolder = holder as ItemViewHolder
        val item = items[position]
        viewHolder.binding.tvText.text = item
        // A new listener is attached on every bind, so a recycled row reports its current holder,
        // not the one it was first bound with.
        viewHolder.binding.rootLayout.setOnClickListener(
            ItemClickListener(this, viewHolder)
        )
    }
}
