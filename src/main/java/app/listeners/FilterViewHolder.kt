package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Plain filter row holder; FilterAdapter checks for it but creates none. */
class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view)
