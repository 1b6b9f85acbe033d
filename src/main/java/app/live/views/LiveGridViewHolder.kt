/*
 * A holder that gives the adapter the LiveHostGridItemView it wraps.
 */
package app.live.views

import androidx.recyclerview.widget.RecyclerView

class LiveGridViewHolder(
    val view: LiveHostGridItemView,
) : RecyclerView.ViewHolder(view)
