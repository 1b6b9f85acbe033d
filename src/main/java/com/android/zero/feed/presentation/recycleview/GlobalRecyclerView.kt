/*
 * Shows a horizontal paged list inside a ConstraintLayout and drives the list, progress bar and
 * error view of an inflated search layout. loadUrl and loadRequest build a FeedListArgument, store
 * it and call loadData. loadData checks the active network, then collects the view model's paging
 * flow on a main-thread scope and passes each emission to the adapter. A load-state listener sets
 * the error view for empty or failed refreshes. showError's button calls retry, which reuses the
 * stored argument, so retry needs an earlier loadRequest.
 */
package com.android.zero.feed.presentation.recycleview

import feed.widget.PagedWidgetAdapter
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.util.UnstableApi
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.zero.R
import com.android.zero.common.base.data.Request
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.common.views.GenericErrorView
import com.android.zero.feed.domain.data.FeedListArgument
import com.android.zero.search.SearchItemViewModel
import app.ui.binding.SearchFragmentBinding
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.feed.listeners.FeedActionListener
import app.feed.ui2.FeedScrollListener
import app.share.hideView

@UnstableApi
class GlobalRecyclerView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Created lazily on first access in init; this one instance receives every submitted page and
     * carries the load-state listener.
     */
    private val listAdapter: PagedWidgetAdapter by lazy { PagedWidgetAdapter(context, null) }
    /**
     * Shared by loadData and setEmpty, so adapter submissions run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    lateinit var binding: SearchFragmentBinding
    private lateinit var mViewModel: SearchItemViewModel
    /**
     * Set by loadRequest and read by retry; reading it before the first loadRequest throws because
     * it is lateinit.
     */
    lateinit var feedListArgument : FeedListArgument
    var listener : FeedActionListener? = null

    init {
        binding = SearchFragmentBinding.inflate(LayoutInflater.from(context),this,true)
        mViewModel = SearchItemViewModel()
        binding.rvSearchList.apply {
            // Not reversed; initialPrefetchItemCount of 4 lets an enclosing RecyclerView prefetch
            // up to four items of this nested list.
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false).apply {
                isItemPrefetchEnabled = true
                initialPrefetchItemCount = 4
            }
            adapter = listAdapter
            listAdapter.addLoadStateListener { loadState ->
                val widgetAdapter = this.adapter as PagedWidgetAdapter
                val errorView = binding.errorView
                // Empty means the refresh finished with zero items; a refresh that is still
                // Loading counts as neither empty nor error.
                val empty =
                    (loadState.refresh is LoadState.NotLoading && widgetAdapter.itemCount == 0)
                val error = loadState.refresh as? LoadState.Error
                // This is set from the error case alone, so an empty but successful refresh leaves
                // it GONE before setVisible is called.
                errorView.visibility =
                    if (error != null) View.VISIBLE else View.GONE
                // The empty case is checked first, error arguments apply only to a failed refresh,
                // and null is passed otherwise.
                errorView.setVisible(if (empty) {
                    GenericErrorView.buildArguments(
                        title = errorView.context.getString(R.string.empty_search),
                        subtitle = errorView.context.getString(R.string.no_search),
                        positiveButtonText = errorView.context.getString(R.string.start_searching)
                    )
                } else if (error != null) {
                    GenericErrorView.buildArguments(
                        title = errorView.context.getString(R.string.try_again_later),
                        subtitle = errorView.context.getString(R.string.nothings_wrong),
                        positiveButtonText = errorView.context.getString(R.string.try_again)
                    )
                } else {
                    null
                })
            }
            addOnScrollListener(FeedScrollListener())
        }
    }

    val mediaIdUriList get() = mViewModel.searchFeedPageViewResponseParser.videoUrls
    val recyclerView get() = binding.rvSearchList

    fun loadData(feedArgument: FeedListArgument) {
        // Only load when a Wi-Fi, cellular or Ethernet connection is active
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 23 and later inspect the active network's transports; older releases fall back to
        // the NetworkInfo type.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val type = connectivityManager.activeNetworkInfo?.type
            type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET
        }
        // When not connected, nothing here changes the list or the error view.
        if (isConnected) {
        binding.rvSearchList.visibility = View.VISIBLE
        // Each call launches a separate collection job on the shared scope.
        scope.launch {
                val initialFeedData = mViewModel.setInitialData(feedArgument)
                // A fresh random UUID is passed on each load; collectLatest cancels the block for
                // an older emission when a newer PagingData arrives.
                mViewModel.getSearchData(UUID.randomUUID().toString(),initialFeedData).collectLatest {
                    // Submitting empty data first clears the current pages before the new stream
                    // is shown.
                    listAdapter.submitData(PagingData.empty())
                    // submitData suspends for the life of the stream, so it runs in a child
                    // coroutine. UNDISPATCHED runs it up to its first suspension before the
                    // listener call, and the child is cancelled when a newer emission arrives.
                    launch(start = CoroutineStart.UNDISPATCHED) { listAdapter.submitData(it) }
                    // This runs once submitData has started presenting this emission.
                    listener?.onFifthAction()
                }
            }
        }
    }

    /**
     * Loads with no initial widgets and uses the url as the request endpoint.
     */
    fun loadUrl(url: String){
        loadRequest(null,url)
    }


    fun loadRequest(widgetData: List<WidgetDataConfig>? , apiEndpoint: String?) {
        val request = Request(apiEndpoint)
        val feedListArgument =
            FeedListArgument(
                request = request,
                initialList = widgetData
            )
        // Replacing the stored argument makes a later retry repeat this request.
        this.feedListArgument = feedListArgument
        loadData(feedListArgument)
    }

    fun showError(){
        // Hides the list and progress bar, then shows the connection error whose positive button
        // calls retry.
        binding.rvSearchList.visibility = View.GONE
        binding.progressBar.hideView()
        binding.errorView.setVisible(GenericErrorView.buildArguments(title = context.getString(R.string.check_internet), subtitle = context.getString(R.string.unable_to_connect_computer), positiveButtonText = context.getString(R.string.try_again),
            positiveButtonClick = this::retry ))
    }

    private fun retry() {
        loadData(feedListArgument)
    }

    fun setEmpty(){
        // A running loadData collector can still submit new data after this clear.
        scope.launch {
            listAdapter.submitData(PagingData.empty())}
    }

    /**
     * Passing null stops the onFifthAction calls.
     */
    fun setGRVListener(listener: FeedActionListener?) {
        this.listener = listener
    }
}
