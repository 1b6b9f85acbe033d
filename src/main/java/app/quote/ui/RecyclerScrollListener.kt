/*
 * Starts video on the quote card the list comes to rest on. Each time scrolling goes idle it looks
 * up the holder at the first visible position. If that holder's widget view is a QuoteCardView, it
 * schedules playVideo on it.
 */
package app.quote.ui

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.tab.WidgetViewHolder
import com.android.zero.feed.data.models.QuoteCardView

class RecyclerScrollListener() : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if(newState==RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // With the pager snap helper, the first visible item at idle is normally the snapped
            // card; an empty list gives NO_POSITION, for which no holder is found and nothing
            // plays.
            val position = layoutManager.findFirstVisibleItemPosition()
            val holder = recyclerView.findViewHolderForAdapterPosition(position)
            if(holder != null) {
                // Assumes every holder in this list is a WidgetViewHolder; any other type throws
                // ClassCastException.
                val cardview = (holder as WidgetViewHolder).widget.widgetView
                if(cardview is QuoteCardView) {
                    // Playback starts 200 ms later on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed({
                        cardview.playVideo()
                    }, 200)

                }
            }
        }
    }
}
