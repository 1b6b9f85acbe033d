/*
 * Feeds a RecyclerView of live hosts from an ordered list. Add, remove and clear calls change that
 * list and tell the grid controller which position changed. Each row is a LiveHostGridItemView.
 * When a row attaches, it gets a new surface view and runs a LiveSurfaceJob in the view's
 * coroutine scope. When it detaches, the view is paused.
 */
package app.live.views

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.coroutine.CoroutineScopeOwner
import app.live.LiveGridController
import app.live.LiveHost
import app.live.LiveHostCollection
import app.live.LiveSurfaceJob
import app.surface.createSurfaceView
import kotlinx.coroutines.launch

class LiveGridAdapter(
    val baseLiveGrid: LiveGridController,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), LiveHostCollection {

    /**
     * Adapter positions are indices into this list.
     */
    val liveHosts = mutableListOf<LiveHost>()

    /**
     * Removes only the first host with the same id, and does nothing if none matches.
     */
    override fun removeLiveHost(liveHost: LiveHost) {
        val id = liveHost.id
        val index = liveHosts.indexOfFirst { it.id == id }
        if (index >= 0) {
            liveHosts.removeAt(index)
            baseLiveGrid.notifyItemRemoved(index)
        }
    }

    /**
     * A host whose id is already present is ignored. A negative pos, or one past the end, appends:
     * with three hosts, pos 5 becomes index 3, while pos 1 inserts at 1. The grid is told the
     * index actually used.
     */
    override fun addLiveHost(liveHost: LiveHost, pos: Int) {
        val id = liveHost.id
        val hostItem = liveHosts.reversed().find { it.id == id }
        if(hostItem == null) {
            var index = pos
            if(pos < 0 || index > liveHosts.size) {
                index = liveHosts.size
                liveHosts.add(liveHost)
            } else {
                liveHosts.add(index, liveHost)
            }
            baseLiveGrid.notifyInserted(index)
        }
    }

    /**
     * Clearing is reported to the controller as a whole, not item by item.
     */
    override fun clearLiveHosts() {
        liveHosts.clear()
        baseLiveGrid.clear()
    }

    override fun getItemCount(): Int {
        return liveHosts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LiveGridViewHolder
        holder.view.liveHost = liveHosts[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context

        val liveGridItemView = LiveHostGridItemView(context)

        liveGridItemView.run {

            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        }

        return LiveGridViewHolder(liveGridItemView)
    }

    /**
     * A new surface view is created and added on every attach. Then the view's coroutine scope is
     * set up and the surface job is launched in it. If the scope is still null, the job is not
     * launched.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as LiveGridViewHolder
        holder.view.run {

            val context = holder.view.context

            val surfaceView = createSurfaceView(context, false).apply {
                id = View.generateViewId()
            }

            binding.frameContainer.addView(
                surfaceView,
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT),
            )

            surface = surfaceView

            CoroutineScopeOwner.CoroutineScopeDefaults.initCoroutineScope(this)

            coroutineScope?.launch {

                LiveSurfaceJob(holder.view)
            }
        }


        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as LiveGridViewHolder
        holder.view.pause()
        super.onViewDetachedFromWindow(holder)
    }

}
