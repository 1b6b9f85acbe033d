/*
 * When the fragment's list settles into the idle state, reports the current position to the
 * fragment. For any position other than 0, it also reruns the fragment's onResume after 300 ms.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import com.android.zero.short_page.ShortPageFragment

internal class ShortPageScrollListener(
    private val fragment: ShortPageFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Idle events within 1000 ms of lastSeenTime are ignored. This listener only reads
            // lastSeenTime and never sets it.
            if ((System.currentTimeMillis() - fragment.lastSeenTime) < 1000L) {
                // Skip if called within 1 second of the last call.
                return
            }
            fragment.onPageChanged(fragment.position)
            if (fragment.position != 0) {
                android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(
                    fragment::onResume,
                    300,
                )
            }
        }
    }
}
