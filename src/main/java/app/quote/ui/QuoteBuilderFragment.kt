/*
 * Shows a vertical, page-snapping list of quotes under a Compose category bar, loading it from a
 * URL built from the stored language, the chosen category and an optional quote id. onViewCreated
 * sets the secure window flag, pauses the shared player, watches the builder loading flag and
 * calls loadCategories. loadCategories either sets up the list and loads quotes, or shows an
 * offline error whose retry calls it again with a forced category refresh. selectedCategory is
 * shared by newInstance, category clicks and every reload, so a retry keeps the last pick.
 */
package app.quote.ui

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.OptIn
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.player.AudioVideoPlayerManager
import app.share.ApiConfig
import app.share.hideView
import app.share.setPaddingWithDummyBars
import app.theme.DimensionProvider
import app.ui.base.BaseFragment
import app.ui.binding.GlobalFeedBinding
import app.ui.quotes.QuoteBuilderCategories
import com.android.zero.R
import com.android.zero.call.RecyclerConfigurator
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.common.views.GenericErrorView
import com.android.zero.viewmodels.QuoteBuilderViewModel
import com.android.zero.viewmodels.QuoteCategoriesViewModel

class QuoteBuilderFragment : BaseFragment() {
    var quoteId: String? = null
    private var selectedCategory: String? = null

    private var _binding: GlobalFeedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because of the !! on the nulled backing field.
     */
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this) and are created
     * lazily on first access, so they survive view recreation but not the fragment itself.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(QuoteCategoriesViewModel::class.java)
    }

    private val builderViewModel by lazy {
        ViewModelProvider(this).get(QuoteBuilderViewModel::class.java)
    }

    /**
     * Reacts only to false: the indicator is hidden once loading ends, and a later true does not
     * show it again.
     */
    private val loadingObserver = Observer<Boolean> {
        if (!it) {
            binding.loadingIndicator.hideView()
        }
    }

    @OptIn(UnstableApi::class)
    fun loadQuotes(cat: String?) {
        // Falls back to "hi" when no language is saved in the PERSIST_PREF store; the cast assumes
        // the current activity context is a BaseActivity.
        val lang = ApplicationContext.activityContext.let { activity ->
            val sharedPreferences: SharedPreferences =
                (activity as BaseActivity).getSharedPreferences(
                    "PERSIST_PREF",
                    Context.MODE_PRIVATE
                )
            sharedPreferences.getString("SELECTED_LANGUAGE_KEY", "hi")!!
        }
        // A null or empty category or id is left out of the query; for example lang "hi", category
        // "love" and no quote id give <base>/v1/quote?lang=hi&cat=love.
        binding.recyclerView.loadUrl(
            "${ApiConfig.apiBaseUrl}/v1/quote?lang=$lang${
                cat?.takeIf { it.isNotEmpty() }?.let { "&cat=$it" } ?: ""
            }${
                quoteId?.takeIf { it.isNotEmpty() }?.let { "&id=$it" } ?: ""
            }"
        )
    }

    fun loadCategories(forceRefresh: Boolean) {
        if (forceRefresh) {
            viewModel.getCategories()
        }
        // Pushes a category set through newInstance or an earlier click into the category view
        // model, so it starts from that choice.
        if (!selectedCategory.isNullOrEmpty()) {
            viewModel.setSelectedCategory(selectedCategory)
        }
        // Storing the pick before loading lets a later retry or view rebuild reload the same
        // category.
        val onCategorySelected: (String) -> Unit = { category ->
            selectedCategory = category
            loadQuotes(category)
        }

        binding.composeView.apply {
            // Ties the composition to the view tree's lifecycle, so it is disposed with this
            // fragment's view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DimensionProvider {
                    QuoteBuilderCategories(
                        viewModel = viewModel,
                        onCategoryClick = onCategorySelected
                    )
                }
            }
        }

        val cm =
            ApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Counts the device as online only when the active network uses Wi-Fi, cellular or
        // Ethernet; any other transport, or no active network, leads to the error view. Below
        // Android M the deprecated NetworkInfo type gets the same check.
        val connected = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val nw = cm.activeNetwork
            if (nw == null) false else {
                val caps = cm.getNetworkCapabilities(nw)
                caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                        caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                        caps?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
            }
        } else {
            @Suppress("DEPRECATION")
            val ni = cm.activeNetworkInfo
            ni != null && (ni.type == ConnectivityManager.TYPE_WIFI ||
                    ni.type == ConnectivityManager.TYPE_MOBILE ||
                    ni.type == ConnectivityManager.TYPE_ETHERNET)
        }
        if (connected) {
            val recyclerView = binding.recyclerView.recyclerView
            val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
            RecyclerConfigurator.configureRecycler(layoutManager, true, 6, recyclerView, layoutManager)

            recyclerView.setHasFixedSize(true)
            recyclerView.setItemViewCacheSize(1)
            val pagerSnapHelper = PagerSnapHelper()
            // A RecyclerView takes only one fling listener, and PagerSnapHelper installs one on
            // attach and throws if one is already set; treating a non-null listener as an earlier
            // setup keeps retries from attaching the snap helper or the scroll listener twice.
            val firstSetup = recyclerView.onFlingListener == null
            if (firstSetup) pagerSnapHelper.attachToRecyclerView(recyclerView)
            // Loads the remembered category, or an unfiltered feed when none is set.
            loadQuotes(selectedCategory)
            if (firstSetup) binding.recyclerView.recyclerView.addOnScrollListener(RecyclerScrollListener())
        } else {
            // The retry passes true, so categories are fetched again before the connection check
            // runs once more.
            binding.errorView.setVisible(
                GenericErrorView.buildArguments(
                    title = requireContext().getString(R.string.check_internet),
                    subtitle = requireContext().getString(R.string.unable_to_connect_computer),
                    positiveButtonText = requireContext().getString(R.string.try_again),
                    positiveButtonClick = {
                        loadCategories(true)
                    })
            )
        }
    }

    /**
     * Leaves the shared player paused; called when the view is created and on every resume.
     */
    @OptIn(UnstableApi::class)
    fun resetAdState() {
        AudioVideoPlayerManager.getInstance().apply {
            pausePlayer()
            pauseOnReady = false
        }
    }

    // Toggles FLAG_SECURE, which blocks screenshots and screen recording of the window
    fun setFullScreenFlag(fullScreen: Boolean) {
        if (fullScreen) activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        ) else
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = GlobalFeedBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding leaves the fragment holding no views after they are destroyed; it
        // must not be used again until the next onCreateView.
        _binding = null
    }

    @OptIn(UnstableApi::class)
    override fun onDestroy() {
        builderViewModel.subscriptionLoading.removeObserver(loadingObserver)
        // The secure flag is cleared whenever the fragment leaves the foreground or is destroyed,
        // so other screens of the activity can be captured again.
        setFullScreenFlag(false)
        super.onDestroy()
        AudioVideoPlayerManager.getInstance().pauseOnReady = false
    }

    @OptIn(UnstableApi::class)
    override fun onPause() {
        setFullScreenFlag(false)
        super.onPause()
        AudioVideoPlayerManager.getInstance().pauseOnReady = false
    }

    @OptIn(UnstableApi::class)
    override fun onResume() {
        AudioVideoPlayerManager.getInstance().pauseOnReady = true
        // Puts back the secure flag that onPause cleared.
        setFullScreenFlag(true)
        resetAdState()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFullScreenFlag(true)
        resetAdState()
        builderViewModel.subscriptionLoading.observe(viewLifecycleOwner, loadingObserver)
        binding.root.setPaddingWithDummyBars()
        loadCategories(false)
    }

    companion object {
        /**
         * The values go straight into fields rather than the fragment's argument Bundle, so they
         * reach the first loadCategories call but are not restored if the system recreates the
         * fragment.
         */
        fun newInstance(category: String? = null, quoteId: String? = null): QuoteBuilderFragment {
            val fragment = QuoteBuilderFragment()
            fragment.selectedCategory = category
            fragment.quoteId = quoteId
            return fragment
        }
    }

    override fun getFragmentName(): String {
        return "QuoteBuilderFragment"
    }
}
