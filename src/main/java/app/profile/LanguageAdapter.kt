/*
 * This RecyclerView adapter lists languages with a single selection. The selected row shows an
 * icon and a stroked rounded background, while the others show a plain rounded one. Tapping a
 * different row moves selectedPosition, rebinds only the old and new rows, and reports the chosen
 * language to the listener. Tapping the already selected row does nothing.
 */
package app.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.share.pxToDp
import app.share.createGradientDrawable
import app.share.setSafeClickListener
import com.android.zero.R
import com.android.zero.creation.models.LanguageModel

class LanguageAdapter(
    var context: Context,
    var languages: List<LanguageModel>,
    var selectedPosition: Int,
    var listener: LanguageSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LanguageViewHolder).apply {
            val languageItem = languages[position]
            languageNameView.text = languageItem.languageName

            // The selection is compared against bindingAdapterPosition; a selectedPosition outside
            // the list leaves every row unselected.
            if (selectedPosition == holder.bindingAdapterPosition) {
                selectionIcon.visibility = View.VISIBLE
                // Both states use the same corner radius; only the stroke changes, with width 6
                // when selected and 0 otherwise.
                container.background = createGradientDrawable(
                    0,
                    pxToDp(60F),
                    strokeWidth = pxToDp(6F),
                    strokeColor = R.color.purple_primary,
                    context = context
                )
            } else {
                selectionIcon.visibility = View.INVISIBLE
                container.background = createGradientDrawable(
                    0,
                    pxToDp(60F),
                    strokeWidth = 0,
                    strokeColor = 0,
                    context = context
                )
            }

            // The click handler is set again on every bind, and it captures the languageItem from
            // that bind.
            holder.itemView.setSafeClickListener {
                val previousIndex = selectedPosition
                //if just same language selected then return
                if (previousIndex == holder.bindingAdapterPosition) {
                    return@setSafeClickListener
                }
                // For example, moving from row 2 to row 5 rebinds only rows 2 and 5, so the old
                // row loses its highlight and the new row gains it.
                selectedPosition = holder.bindingAdapterPosition
                notifyItemChanged(previousIndex)
                notifyItemChanged(selectedPosition)
                listener.onLanguageSelected(languageItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_language_selection,
            parent,
            false
        )
        return LanguageViewHolder(view)
    }

    /**
     * Each holder looks up its three views once, so binding does not repeat findViewById.
     */
    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val languageNameView: TextView = itemView.findViewById(R.id.language_name)
        val selectionIcon: ImageView = itemView.findViewById(R.id.language_selection_iv)
        val container: ConstraintLayout = itemView.findViewById(R.id.container)
    }

    interface LanguageSelectionListener {
        /**
         * This is called after selectedPosition is updated and both rows are notified.
         */
        fun onLanguageSelected(language: LanguageModel)
    }
}
