/*
 * Shows the signed-in user's notifications in a paged list, a create-account prompt when signed
 * out, or a retry error view when offline. setupViews sets up the list, the pull-to-refresh and
 * the button listeners, styles the prompt buttons and then calls loadNotifications.
 * loadNotifications checks connectivity and login state to pick which of those views is visible.
 * setupViews runs again after an observed login success and after OK results for requests 11 and
 * 10001. Every method works through binding, so all of them need onCreateView to have run first.
 */
package com.android.zero.ui.notifications

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseFragment
import app.cards.MultiActionClickListener
import com.android.zero.R
import com.android.zero.call.RecyclerConfigurator
import com.android.zero.common.Resource
import com.android.zero.common.views.GenericErrorView
import com.android.zero.onboard.viewmodels.OnBoardingViewModel
import com.android.zero.viewmodels.CommonViewModel
import app.ui.binding.FeedListBinding
import app.dialogs.FeedNavigatorInitializer
import app.helpers.hideView
import app.helpers.showView
import app.home2.DispatchingClickListener
import app.feed.listeners.NavigatorTarget
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.people.ui.RefreshListener
import recycler.GlobalRecyclerListener
import app.share.ApiConfig
import app.share.UserPrefs
import app.share.pxToDp
import app.share.createGradientDrawable
import app.share.makeVisible
import app.share.setPaddingWithDummyBars
import app.share.setSafeClickListener
import feed.widget.PagedWidgetAdapter
import app.widgetview.DelegatingClickListener

class NotificationsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read by every other method, so nothing here may run before the
     * view is created.
     */
    lateinit var binding: FeedListBinding

    private val onBoardingViewModel by viewModel<OnBoardingViewModel>()

    private val activityNavigator by lazy {
        FeedNavigatorInitializer(baseActivity, this)
    }

    /**
     * requireContext throws when the fragment is detached, so the first access has to come after
     * attach.
     */
    private val notificationAdapter by lazy {
        PagedWidgetAdapter(requireContext(), NavigatorTarget(activityNavigator))
    }


    fun loadNotifications() {
        // Retry clicks and late callbacks can arrive after detach, when requireContext would
        // throw, so the method returns early instead.
        if (!isAdded || context == null) return

        // Clears any error left by an earlier offline attempt and brings back the refresh layout
        // that showErrorState hid.
        binding.genericError.hideContent(null)
        binding.pullToRefresh.makeVisible()
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later the active network counts only if its capabilities report Wi-Fi,
        // cellular or Ethernet transport; having no active network or no capabilities gives false.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.activeNetwork?.let { network ->
                connectivityManager.getNetworkCapabilities(network)?.run {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false
            } ?: false
        } else {
            // Before API 23 the legacy network type is compared instead; a null activeNetworkInfo
            // makes the type null, which isn't in the list, so the result is false.
            @Suppress("DEPRECATION")
            connectivityManager.activeNetworkInfo?.type in listOf(
                ConnectivityManager.TYPE_MOBILE,
                ConnectivityManager.TYPE_WIFI,
                ConnectivityManager.TYPE_ETHERNET
            )
        }
        if (isConnected) {
            val isLoggedIn = UserPrefs.isLoggedIn(requireContext())
            if (isLoggedIn) {
                val deviceHash = UserPrefs.getUid(requireContext())
                // For example, a uid of "abc" gives ApiConfig.apiBaseUrl followed by
                // "/v1/user/abc/notifications".
                val baseUrl =
                    ApiConfig.apiBaseUrl + "/v1/user/" + deviceHash + "/notifications"
                binding.notificationRecycleView.loadUrl(baseUrl);
                binding.notificationRecycleView.showView()
                binding.createAccountView.root.hideView()
                // Resets the shared notification count to 0 once the list has been requested.
                CommonViewModel.updateNotificationCount(0)
            } else {
                //show "Create Account" View
                binding.pullToRefresh.isRefreshing = false
                // The spinner is stopped first because no load is started on this branch that
                // would end it.
                binding.createAccountView.root.showView()
                binding.createAccountView.loginCta.setSafeClickListener(DispatchingClickListener(this, 5)
                )

                binding.createAccountView.signINCTA.setSafeClickListener(DelegatingClickListener(3, this)
                )
            }
        } else {
            // No load is started while offline, so refreshing is turned off by hand after the
            // error view is shown.
            showErrorState()
            binding.pullToRefresh.isRefreshing = false
        }
        // A successful login rebuilds the views, which reloads the list with the logged-in URL. One observer per
        // view: the rebuild runs this again, and a new observer would get the held success and rebuild without end.
        if (!onBoardingViewModel.loginUserLiveData.hasObservers()) onBoardingViewModel.loginUserLiveData.observe(viewLifecycleOwner, Observer {
            // Only SUCCESS acts here; loading and error statuses are ignored.
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    setupViews()
                }
                else -> {}
            }
        })
    }

    /**
     * Runs from view creation, from login success and from activity results, so it may run many
     * times on the same view.
     */
    fun setupViews() {

        val color = ContextCompat.getColor(requireContext(), R.color.blue_bar)
        // The same color is passed for every step of the refresh spinner's color cycle.
        binding.pullToRefresh.setColorSchemeColors(color, color, color)
        val rv = binding.notificationRecycleView.recyclerView
        val layoutManager = LinearLayoutManager(rv.context)
        RecyclerConfigurator.configureRecycler(
                layoutManager, true, 6, rv, layoutManager
        )
        rv.setHasFixedSize(true)
        // Keeps up to 6 off-screen item views cached, the same count that is passed to
        // configureRecycler.
        rv.setItemViewCacheSize(6)
        binding.notificationRecycleView.setGRVListener(GlobalRecyclerListener(this))
        binding.pullToRefresh.setOnRefreshListener(RefreshListener(this, 1))
        loadNotifications()
        binding.backButton.setOnClickListener(MultiActionClickListener(this, 3))
        // Filled pill button: purple fill, zero-width stroke.
        binding.createAccountView.loginCta.background = createGradientDrawable(
                colorRes = R.color.purple_primary,
                cornerRadius = pxToDp(60f),
                strokeWidth = pxToDp(0f),
                strokeColor = 0,
                context = requireContext()
        )
        // Outlined pill button: no fill color, with a 3-unit purple stroke.
        binding.createAccountView.signINCTA.background = createGradientDrawable(
                colorRes = 0,
                cornerRadius = pxToDp(60f),
                strokeWidth = pxToDp(3f),
                strokeColor = R.color.purple_primary,
                context = requireContext()
        )
        val rootView = binding.root
        rootView.setPaddingWithDummyBars()

    }

    fun showErrorState() {
        // Reached from loadNotifications and from retries, so it uses the same detach guard before
        // touching views.
        if (!isAdded || context == null) return

        binding.pullToRefresh.hideView()
        binding.createAccountView.root.hideView()

        binding.progressBar.hideView()
        binding.notificationRecycleView.hideView()
        // The retry button calls loadNotifications again, which hides this error view before
        // checking the network again.
        binding.genericError.setVisible(
                GenericErrorView.buildArguments(
                        title = requireContext().getString(R.string.check_internet),
                        subtitle = requireContext().getString(R.string.unable_to_connect_computer),
                        positiveButtonText = requireContext().getString(R.string.try_again),
                        positiveButtonClick = ::loadNotifications
                ))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for request codes 11 and 10001 rebuild the views; every other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                11 -> {
                    setupViews()
                }
                10001 -> {
                    setupViews()
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Creates the fragment-scoped NotificationsViewModel, or reuses it if one exists, so its
        // initializer runs once per scope.
        val notificationsViewModel =
            ViewModelProvider(this).get(NotificationsViewModel::class.java)
        binding = FeedListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is already set by this point, so setupViews can configure the views and start
        // the first load.
        setupViews()
    }

    override fun getFragmentName(): String = "NotificationsFragment"
}
