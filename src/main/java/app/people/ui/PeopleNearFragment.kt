/*
 * Shows a list of nearby users with swipe-to-refresh and hosts a PeopleTabFragment child in the
 * flPreview container. onViewCreated configures the recycler, starts the first load, and wires
 * refresh and click listeners. It then creates the child fragment, which retry clicks later reload
 * as well. loadFeedData checks connectivity first. When online, it loads a nearby-users URL built
 * from the stored current location. When offline, it hides the list and progress bar and shows an
 * error view whose retry button reruns the whole check.
 */
package app.people.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.MultiActionClickListener
import com.android.zero.R
import com.android.zero.call.RecyclerConfigurator
import com.android.zero.common.ApplicationContext
import com.android.zero.common.views.GenericErrorView
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.people.PeopleTabFragment
import com.android.zero.people.viewModel.PeopleNearVeiwModel
import app.ui.binding.FragmentPeopleNearBindingImpl
import kotlinx.coroutines.launch
import app.share.pxToDp
import app.share.createGradientDrawable
import app.share.hideView
import app.share.openFragment
import app.ui.base.BaseFragment
import feed.widget.PagedWidgetAdapter
import app.widgetview.ProductPickerClickListener

class PeopleNearFragment : BaseFragment(), View.OnClickListener {

    /**
     * This is assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: FragmentPeopleNearBindingImpl
    /**
     * The child tab fragment is created in onViewCreated and reloaded with loadUsers(true) on
     * startup and on retry.
     */
    @JvmField var peopleTabFragment: PeopleTabFragment? = null
    /**
     * This flag is never reset, so it stays set across view recreation for the life of this
     * fragment instance.
     */
    private var loadStateListenerAdded = false

    /**
     * The adapter is built on first access and calls requireContext() then, so that access must
     * happen while the fragment is attached.
     */
    val pagingAdapter by lazy {
        PagedWidgetAdapter(
            requireContext(), null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_people_near, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Loads nearby people when a network connection is available, otherwise shows the error view.
     */
    fun loadFeedData() {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and above, only wifi, cellular or ethernet transports on the active network
        // count as online; an active network with another transport counts as offline.
        val hasInternetConnection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } else {
            // Below API 23, the deprecated NetworkInfo type check applies the same three-transport
            // rule.
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            @Suppress("DEPRECATION")
            networkInfo != null && (networkInfo.type == ConnectivityManager.TYPE_MOBILE ||
                                    networkInfo.type == ConnectivityManager.TYPE_WIFI ||
                                    networkInfo.type == ConnectivityManager.TYPE_ETHERNET)
        }

        if (hasInternetConnection) {
            // Coordinate 0 goes first and coordinate 1 second. With no stored location, each falls
            // back to 0, giving "location=0,0".
            binding.peopleList.loadUrl(
                "/v1/user/nearby?location=${CurrentLocationStore.currentLocationData?.coordinates?.get(0) ?: 0},${
                    CurrentLocationStore.currentLocationData?.coordinates?.get(1) ?: 0
                }"
            )

            lifecycleScope.launch {
            }
            // Stops the swipe-refresh spinner once the refresh state is no longer Loading. The
            // listener is added only once.
            if (!loadStateListenerAdded) {
                loadStateListenerAdded = true
                pagingAdapter.addLoadStateListener {
                    // This runs on every load-state change. The spinner keeps turning while
                    // refresh is Loading and stops on NotLoading or Error.
                    if (LoadState.Loading != it.refresh) {
                        binding.swipeRefresh.isRefreshing = false
                    }
                }
            }
        }
        else {
            binding.peopleList.hideView()
            binding.progressBar.hideView()
            // The retry button reruns this connectivity check and reloads the child tab's users.
            binding.errorView.setVisible(
                GenericErrorView.buildArguments(
                    title = requireContext().getString(R.string.check_internet),
                    subtitle = requireContext().getString(R.string.unable_to_connect_computer),
                    positiveButtonText = requireContext().getString(R.string.try_again),
                    positiveButtonClick = {
                        loadFeedData()
                        peopleTabFragment?.loadUsers(true)
                    }
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(this)[PeopleNearVeiwModel::class.java]

            val recyclerView = binding.peopleList.recyclerView

        val layoutManager = LinearLayoutManager(
            recyclerView.context,
            RecyclerView.VERTICAL, false
        )

        RecyclerConfigurator.configureRecycler(
            layoutManager,
            true,
            6,
            recyclerView,
            layoutManager
        )

            // The recycler gets a fixed size and keeps up to 6 item views cached off screen.
            recyclerView.setHasFixedSize(true)
            recyclerView.setItemViewCacheSize(6)
        lifecycleScope.launch {
            loadFeedData()
            peopleTabFragment?.loadUsers(true)
        }

        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this, 0))

        binding.headerLayout.setOnClickListener(MultiActionClickListener(this, 2))

        binding.emptyText.background = createGradientDrawable(
            R.color.orange_text_color, pxToDp(150F), pxToDp(0F), 0,
            ApplicationContext.activityContext
        )
        binding.emptyText.setOnClickListener(ProductPickerClickListener(this, 1))

        val listener = PeopleTabCallbacks()

        // The child gets "suggFlag" set to true and the callbacks above. It is added through
        // childFragmentManager, so its lifecycle follows this fragment.
        peopleTabFragment = PeopleTabFragment().apply {
            arguments = Bundle().apply {
                putBoolean("suggFlag", true)
            }
            this.listener = listener
        }

        childFragmentManager.openFragment(
            peopleTabFragment!!, R.id.flPreview, false
        )

    }


    override fun getFragmentName(): String {
        return "PeopleTabFragment"
    }

    override fun onClick(v: View?) {
    }
}
