/*
 * Shows one paged list of search results in a RecyclerView and drives its loading, progress and
 * error states. A parcelled FeedListArgument from the arguments is read in onViewCreated before
 * the view model is created, because loadFeedData hands it to setInitialData. setUpRV attaches the
 * adapter and a load-state listener, and that listener alone switches between the list, the
 * progress bar and the error view. loadFeedData checks connectivity, then collects the view
 * model's paging flow into the adapter. The error view's retry button calls loadFeedData again.
 */
package com.android.zero.search

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.zero.R
import com.android.zero.call.RecyclerConfigurator
import com.android.zero.common.ApplicationContext
import com.android.zero.common.base.data.Request
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.common.views.GenericErrorView
import com.android.zero.feed.domain.data.FeedListArgument

import app.base.BaseActivity
import app.share.hideView
import app.ui.base.BaseFragment
import app.ui.binding.SearchFragmentBinding
import feed.widget.PagedWidgetAdapter

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import java.util.UUID

@StabilityInferred(parameters = 0)
class SearchItemFragment : BaseFragment() {
    private lateinit var mViewModel: SearchItemViewModel
    private lateinit var pageArguments: FeedListArgument
    private lateinit var binding: SearchFragmentBinding
    /**
     * Kept so that a later setUpRV call can detach the previous listener before adding a new one.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    /**
     * Lazy because it needs an attached context; setUpRV is the first to read it.
     */
    private val listAdapter: PagedWidgetAdapter by lazy {
        PagedWidgetAdapter(requireContext(), null)
    }

    private fun initUI() {
        setUpRV()
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this).get<SearchItemViewModel>(SearchItemViewModel::class.java)
        val url = arguments?.getString(URL) ?: ""
        loadFeedData(url)
    }

    private fun internalShowErrorView() {
        showNoNetworkError()
    }

    private fun showNoNetworkError() {
        binding.rvSearchList.visibility = View.GONE
        binding.progressBar.hideView()
        // The retry action reads the URL from the arguments again through the no-argument
        // overload.
        binding.errorView.setVisible(GenericErrorView.buildArguments(
            title = requireContext().getString(R.string.check_internet),
            subtitle = requireContext().getString(R.string.unable_to_connect_computer),
            positiveButtonText = requireContext().getString(R.string.try_again),
            positiveButtonClick = { loadFeedData() }
        ))
    }

    private fun setUpRV() {
        binding.rvSearchList.apply {
            val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            RecyclerConfigurator.configureRecycler(manager, true, 4, this, manager)
            adapter = listAdapter
            // Without this removal, a recreated view would stack listeners on the same adapter,
            // and every load state would be handled once per listener.
            loadStateListener?.let { listAdapter.removeLoadStateListener(it) }
            val listener: (CombinedLoadStates) -> Unit = {
                Log.d("ListFeedFragment", "Loading states = ${it.refresh} eop = ${it.append.endOfPaginationReached}")
                if (it.refresh == LoadState.Loading) {
                    binding.progressBar.visibility = View.VISIBLE
                } else {
                    binding.progressBar.visibility = View.GONE
                }
                if (it.refresh is LoadState.Error) {
                    internalShowErrorView()
                }
                // Empty means the source refresh has finished, append has hit its end and the
                // adapter holds no items. Any other state but a failed refresh shows the list and
                // hides the error view.
                // The adapter was set just above, so the not-null assertion holds here.
                if (it.source.refresh is LoadState.NotLoading && it.append.endOfPaginationReached && adapter?.itemCount!! < 1) {
                    Log.d("ListFeedFragment", "No data received from backend")
                    internalShowErrorView()
                } else if (it.refresh !is LoadState.Error) {
                    Log.d("ListFeedFragment", "Some data received from backend count = ${adapter?.itemCount}")
                    binding.rvSearchList.visibility = View.VISIBLE
                    binding.errorView.visibility = View.GONE

                }
            }
            loadStateListener = listener
            listAdapter.addLoadStateListener(listener)
            setHasFixedSize(true)
            setItemViewCacheSize(1)
            // Any change in scroll state, including the start of a drag, hides the soft keyboard
            // through the activity held by ApplicationContext.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    (ApplicationContext.activityContext as BaseActivity).hideKeyboard()
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
        }
    }

    fun loadFeedData() {
        val url = arguments?.getString(URL) ?: ""
        loadFeedData(url)
    }

    /**
     * When no Wi-Fi, cellular or Ethernet network is found, no load starts and the current views
     * stay as they are.
     */
    fun loadFeedData(url: String) {

        //check internet is working fine or not
        fun isInternetWorking(): Boolean {
            var result = false
            val connectivityManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // From API 23 the transports of the active network are checked; older versions fall
            // back to the type of the active NetworkInfo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager?.run {
                    connectivityManager.activeNetwork?.run {
                        connectivityManager.getNetworkCapabilities(this)?.run {
                            result = when {
                                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                                else -> false
                            }
                        }
                    }
                }
            } else {
                if (connectivityManager != null) {
                    connectivityManager.activeNetworkInfo?.run {
                        result = when (type) {
                            ConnectivityManager.TYPE_WIFI -> true
                            ConnectivityManager.TYPE_MOBILE -> true
                            ConnectivityManager.TYPE_ETHERNET -> true
                            else -> false
                        }

                    }
                }
            }
            return result
        }


        if (isInternetWorking()) {
            // Each emission first submits an empty PagingData, then the new one. collectLatest
            // cancels the handling of an older emission when a newer one arrives. A fresh random
            // UUID goes with every call.
            lifecycleScope.launch {
                mViewModel.getSearchData(
                    UUID.randomUUID().toString(),
                    mViewModel.setInitialData(pageArguments)
                ).collectLatest { listAdapter.run { submitData(PagingData.empty()); submitData(it) } }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchFragmentBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.run {
            // The not-null assertion throws if the bundle lacks ARG, so this fragment must be
            // built through getInstance.
            pageArguments = getParcelable(ARG)!!
        }

        // initUI must run before initViewModel, because the load that initViewModel starts reports
        // to the listener that setUpRV registers.
        initUI()
        initViewModel()
    }

    override fun getFragmentName(): String {
        return javaClass.simpleName
    }

    companion object {
        private const val URL = "url"
        const val ARG = "arg"
        /**
         * The request uses url when contentList is null or empty, and nextUrl otherwise. For
         * example, a list of three items leads to a request on nextUrl, with those three items
         * passed as initialList.
         */
        fun getInstance(contentList: List<WidgetDataConfig>?, url: String?, nextUrl: String?): Fragment {
            val fragment = SearchItemFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG, FeedListArgument(
                request = Request(
                    if (contentList.isNullOrEmpty()) url else nextUrl
                ),
                initialList = contentList
            ))
            fragment.arguments = bundle
            return fragment
        }

        fun getURL(): String {
            return URL
        }
    }
}
