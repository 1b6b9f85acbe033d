/*
 * Shows live hosts in a grid and carries out LiveGridController calls by forwarding them to a
 * lazily built LiveGridAdapter. The init block inflates the layout, binds it and attaches a grid
 * layout manager and the adapter, so the adapter exists before any host call. Host add and remove
 * calls wrap the user id in a new RemoteLiveHost or LocalLiveHost. Whether removal finds the
 * stored host depends on how the adapter compares hosts. Pausing reaches item views through the
 * layout manager, and resume starts the grid observer on a freshly set up coroutine scope.
 */
package com.android.zero.live.inlive.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import app.live.views.LiveBaseView
import app.live.views.LiveGridAdapter
import app.ui.binding.RecyclerListBinding

import app.rtc.RtcChannelSource

import com.android.zero.R

import app.live.LiveGridController
import app.live.LiveHostView
import app.live.LocalLiveHost
import app.live.RemoteLiveHost

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LiveGridCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LiveBaseView(context, attrs), LiveGridController {

    override val liveGridAdapter: LiveGridAdapter by lazy { LiveGridAdapter(this) }

    override var coroutineScope: CoroutineScope? = null

    override lateinit var rtcChannelSource: RtcChannelSource

    val binding: RecyclerListBinding

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        LayoutInflater.from(context).inflate(R.layout.live_grid_customview_layout, this)

        val viewBinding = RecyclerListBinding.bind(this)
        binding = viewBinding

        // A span count of 2 with HORIZONTAL orientation gives two rows that scroll sideways.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = liveGridAdapter
    }

    /**
     * The position argument is ignored: every index from 0 to lastIndex is paused, then the whole
     * list is rebound.
     */
    override fun pauseAllVideos(position: Int) {
        for (i in 0..liveGridAdapter.liveHosts.lastIndex) {
            pauseVideoAt(i)
        }
        liveGridAdapter.notifyDataSetChanged()
    }

    override fun addRemoteHost(userId: String) {
        liveGridAdapter.addLiveHost(RemoteLiveHost(userId), -1)
    }

    override fun removeRemoteHost(userId: String) {
        liveGridAdapter.removeLiveHost(RemoteLiveHost(userId))
    }

    override fun addLocalHost(userId: String) {
        liveGridAdapter.addLiveHost(LocalLiveHost(userId), -1)
    }

    override fun clearLiveHosts() {
        liveGridAdapter.clearLiveHosts()
    }

    override fun removeLocalHost(userId: String) {
        liveGridAdapter.removeLiveHost(LocalLiveHost(userId))
    }

    override fun refreshLiveGrid() {
        liveGridAdapter.notifyDataSetChanged()
    }

    /**
     * Only the visible view is paused and the removal announced. The adapter's host list is not
     * changed here, so callers must keep it in step with the notify.
     */
    override fun removeHostAt(position: Int) {
        pauseVideoAt(position)
        liveGridAdapter.notifyItemRemoved(position)
    }

    fun pauseVideoAt(position: Int) {
        // findViewByPosition returns null for items not laid out, such as off-screen ones, so
        // those are skipped without pausing.
        val viewHolder = binding.recyclerView.layoutManager?.findViewByPosition(position)
        if (viewHolder is LiveHostView) {
            viewHolder.pause()
        }
    }

    override fun resume() {
        // coroutineScope starts as null, so it must be set up before launch; if it is still null,
        // the safe call launches nothing.
        initCoroutineScope()
        coroutineScope?.launch {
            observeLiveGrid()
        }
    }

}
