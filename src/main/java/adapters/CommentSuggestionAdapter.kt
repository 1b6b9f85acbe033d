/*
 * Shows suggestion strings in a RecyclerView, one InfoText row each, and reports taps through
 * onItemClick with the row's adapter position. Rows are inflated in onCreateViewHolder and filled
 * in onBindViewHolder. When compact is false, the text also gets an 8 dp gradient background and
 * an 18sp size.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.share.dpToPxSystem
import app.share.setGradientBackground
import app.ui.binding.InfoText
import com.android.zero.R

class CommentSuggestionAdapter(
    private val items: List<String>,
    private val compact: Boolean = true,
    private val onItemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class SuggestionViewHolder(val binding: InfoText) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // If the holder is no longer bound, absoluteAdapterPosition is
            // RecyclerView.NO_POSITION (-1), and that value is passed to the callback unchanged.
            onItemClick(absoluteAdapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates SuggestionViewHolder.
        holder as SuggestionViewHolder
        val text = items[position]
        holder.binding.suggestion.text = text
        // The styling is never undone on rebind, but every row shares one compact flag, so
        // recycled rows stay consistent.
        if (!compact) {
            holder.binding.suggestion.setGradientBackground(R.color.grey_story_caption,
                dpToPxSystem(8f),
                0,
                0
            )
            holder.binding.suggestion.textSize = 18f
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SuggestionViewHolder(
            InfoText.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
