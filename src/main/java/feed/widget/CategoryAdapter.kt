/*
 * Shows categories in a RecyclerView, one row per entry, inflated from cluster_category_item with
 * a single label. The list is public and mutable, and nothing here calls a notify method after it
 * changes.
 */
package feed.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.zero.R
import com.android.zero.feed.data.models.CategoryData

class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val categories: MutableList<CategoryData> = ArrayList()

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CategoryViewHolder.
        val categoryViewHolder = holder as CategoryViewHolder
        val data = categories[position]
        // Count comes first, then the title, so count 12 and title "Sports" read "12 Sports".
        categoryViewHolder.titleView.text = "${data.count} ${data.title}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cluster_category_item, parent, false)
        return CategoryViewHolder(view)
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView

        init {
            titleView = itemView.findViewById(R.id.category_title)
        }
    }
}
