/*
 * Shows a pin's details by loading an API URL into the pin-details view. Each time its list stops
 * scrolling, it finds the most visible widget row and either applies that media widget's sensitive
 * state or pauses the shared audio/video player. The pin id, URL and title are set by the factory
 * methods and survive recreation through onSaveInstanceState and onCreate. onViewCreated
 * configures the list, attaches the scroll listener, loads the content, and observes a shared
 * refresh flag that triggers a reload.
 */
package pins

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import com.android.zero.call.RecyclerConfigurator
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.PinDetailsViewModel
import app.share.ApiConfig
import app.ui.binding.PinDetailsFragmentBinding
import app.feed.tab.WidgetViewHolder
import kotlin.math.max
import kotlin.math.min
import app.player.AudioVideoPlayerManager
import app.feed.actions.MediaPostWidgetView

class PinDetailsFragment : BaseFragment() {
    /**
     * These fields are set by the factory methods below, not from arguments, and are kept
     * across recreation through the saved instance state.
     */
    private var title: String? = null
    private var pinId : String? = null
    private var url : String? = null

    /**
     * Remembers the listener attached in onViewCreated so that a later call can detach it before
     * adding a new one.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private val viewModel: PinDetailsViewModel by lazy {
        ViewModelProvider(this)[PinDetailsViewModel::class.java]
    }

    /**
     * Inflated once per fragment instance rather than once per view, so a recreated view reuses
     * the same root and the same RecyclerView, which still carries any listener added earlier.
     */
    private val binding by lazy {
        PinDetailsFragmentBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstanceFromPinId(pinId: String?, title: String?): PinDetailsFragment {
            return PinDetailsFragment().apply {
                this.pinId = pinId
                this.title=title
            }
        }

        fun newInstanceFromUrl(url: String?, title: String?): PinDetailsFragment {
            return PinDetailsFragment().apply {
                this.url = url
                this.title=title
            }
        }

        /**
         * Measures how many pixels of each visible WidgetViewHolder row fall inside the list's
         * vertical bounds and keeps the row with the largest count. Ties keep the earlier row
         * because the comparison is strict, and rows with zero or negative visibility never win.
         * Returns at once if the fragment is detached or has no context.
         */
        fun playVisibleWidget(mContext: PinDetailsFragment, playWidgetAtEnd: Boolean) {
            if (!mContext.isAdded || mContext.context == null) return
            val layoutManager =
                mContext.binding.pinDetails.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            var mostVisibleItem: WidgetViewHolder? = null
            var maxVisibility = 0
            if (firstVisibleItemPosition <= lastVisibleItemPosition) {
                for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                    val viewHolder =
                        mContext.binding.pinDetails.recyclerView.findViewHolderForAdapterPosition(
                            i) as? WidgetViewHolder
                    viewHolder?.itemView?.let {
                        val itemViewLocation = IntArray(2)
                        it.getLocationOnScreen(itemViewLocation)
                        val listLocation = IntArray(2)
                        mContext.binding.pinDetails.recyclerView.getLocationOnScreen(listLocation)
                        // Turns the row's screen y into a y relative to the top of the list.
                        itemViewLocation[1] -= listLocation[1]
                        // The row's bottom is clamped to the list height and its top to zero.
                        // Example: list height 1000 and row at relative y -100 with height 400
                        // gives min(1000, 300) - max(0, -100) = 300 visible pixels.
                        val visibilityHeight =
                            min(
                                mContext.binding.pinDetails.recyclerView.height,
                                itemViewLocation[1] + it.height) - max(0,
                                itemViewLocation[1])
                        if (visibilityHeight > maxVisibility) {
                            maxVisibility = visibilityHeight
                            mostVisibleItem = viewHolder
                        }
                    }
                    if (i == lastVisibleItemPosition) break
                }
            }
            // When no row qualified, or the winner is not a media post widget, the player is
            // paused instead.
            if (mostVisibleItem?.widget?.widgetView is MediaPostWidgetView) {
                (mostVisibleItem?.widget?.widgetView as MediaPostWidgetView).applySensitiveState()
            } else {
                AudioVideoPlayerManager
                    .getInstance(mContext.requireContext())
                    .pausePlayer()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This only runs when the system recreates the fragment; a fresh instance keeps the values
        // set by the factory methods.
        savedInstanceState?.let {
            title = it.getString("title")
            pinId = it.getString("pinId")
            url = it.getString("url")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("pinId", pinId)
        outState.putString("url", url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroy() {
        // Clears the shared reference so other code no longer treats a pin as open once this
        // fragment is gone.
        CommonViewModel.currentOpenedPin = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView: RecyclerView = binding.pinDetails.recyclerView
        val layoutManager = LinearLayoutManager(
            recyclerView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        RecyclerConfigurator.configureRecycler(
            layoutManager,
            true,
            6,
            recyclerView,
            layoutManager
        )
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemViewCacheSize(1)

        // Because the RecyclerView survives view recreation through the lazy binding, the old
        // listener is removed here so that listeners do not pile up.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // canScrollVertically(1) returning false means the list is at its bottom,
                        // and that is passed as playWidgetAtEnd.
                        if (!binding.pinDetails.recyclerView.canScrollVertically(1)) {
                            playVisibleWidget(this@PinDetailsFragment, true)
                        } else {
                            playVisibleWidget(this@PinDetailsFragment, false)
                        }
                    }
                }
            }.also { scrollListener = it },
        )
        loadPinDetails()

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Reloads when the flag is true, then posts false so that one true value causes one
        // reload. postValue delivers the reset asynchronously.
        CommonViewModel.forcePinDetailsRefresh.observe(viewLifecycleOwner) {
            if(it){
                loadPinDetails()
                CommonViewModel.forcePinDetailsRefresh.postValue(false)
            }
        }

        title?.let {
            binding.titleSetting.text = it
        }
    }


    private fun loadPinDetails() {
        // A pin id takes precedence over a URL. With neither set, nothing is loaded.
        if (pinId != null) {
            binding.pinDetails.loadUrl("${ApiConfig.apiBaseUrl}/v1/profilePin/cards?pinId=$pinId")
        } else {

            // A null or empty URL yields nothing. Example: "/v1/x" and "v1/x" both become the base
            // URL plus "/v1/x", because a slash is inserted only when one is missing.
            val urlString = url?.takeIf { it.isNotEmpty() }?.let {
                if (it.indexOf('/', startIndex = 0, ignoreCase = false) == 0) "${ApiConfig.apiBaseUrl}${it}"
                else "${ApiConfig.apiBaseUrl}/${it}"
            }

            urlString?.let {
                binding.pinDetails.loadUrl(it)
            }
        }
    }

    override fun getFragmentName(): String {
        return "PinDetailFragment"
    }
}
