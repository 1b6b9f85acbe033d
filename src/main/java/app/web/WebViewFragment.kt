package app.web

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseFragment
import com.android.zero.R
import com.android.zero.common.views.GenericErrorView
import com.google.android.libraries.maps.model.LatLng
import app.ui.binding.WebViewBinding
import app.share.hideView
import app.di.RequestHeaders
import app.share.EventTracker
import app.share.makeVisible
import app.share.UserPrefs

/**

OVERVIEW
A Fragment loads a web page based on a base URL and provides user interaction features such as swipe-to-refresh, error handling, and analytics tracking.

STATE MANAGEMENT & INFORMATION FLOW:
LOADING: Shows a progress bar while a web page loads.

ERROR STATE: If the page fails to load, an error view appears with a retry button.

ACTIVE: The web page loads successfully, and the user can interact with it.

Swipe-to-Refresh: User can pull down to reload the web page.

USER INTERACTION:
Retry Button: If the page fails to load, the user can retry loading.

Swipe-to-Refresh: Allows manual reloading of content.
 */
class WebViewFragment : BaseFragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    override fun getFragmentName() = "WebViewFragment"
    lateinit var binding: WebViewBinding
    val logTag = "WebViewFragment"

    companion object {
        fun showError(fragment: WebViewFragment, errorCode: Int) {
            Log.i(fragment.logTag, "showError: $errorCode")
            EventTracker.trackEvent("web_tab_load_failed", false)
            fragment.binding.webView.hideView()
            fragment.binding.genericError.setVisible(
                GenericErrorView.buildArguments(
                    title = fragment.requireContext().getString(
                        R.string.check_internet
                    ),
                    subtitle = fragment.requireContext().getString(
                        R.string.unable_to_connect_computer
                    ),
                    positiveButtonText = fragment.requireContext().getString(
                        R.string.try_again
                    ),
                    positiveButtonClick = {
                        fragment.reloadUrl()
                    }
                )
            )
        }
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    var baseUrl: String? = null

    /**
     * Inflate fragment view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_webview, container, false)
        // Id of the child view looked up last, reported if it is missing
        var missingId = R.id.genericError
        val genericError = ViewBindings.findChildViewById<GenericErrorView>(view, R.id.genericError)
        if (genericError != null) {
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            if (progressBar != null) {
                missingId = R.id.swipe_to_refresh
                val swipeToRefresh =
                    ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_to_refresh)
                if (swipeToRefresh != null) {
                    missingId = R.id.webView
                    val webView = ViewBindings.findChildViewById<WebView>(view, R.id.webView)
                    if (webView != null) {
                        binding = WebViewBinding(
                            view as ConstraintLayout,
                            genericError,
                            progressBar,
                            swipeToRefresh,
                            webView
                        )
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Function to reload URL when user swipes to refresh
     */
    override fun onRefresh() {
        reloadUrl()
        EventTracker.trackEvent("web_tab_swipe_reload", false)
        binding.swipeToRefresh.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeToRefresh.setOnRefreshListener(this)

        // Clear cache every time the view is created
        binding.webView.clearCache(true)

        // Clear back stack history
        binding.webView.clearHistory()

        /**
         * Webview client extending the same webviewclient class to manage url loading events
         */
        val customWebViewClient = AppWebViewClient(this)

        val webSettings: WebSettings = binding.webView.settings

        // Enable JavaScript
        webSettings.javaScriptEnabled = true

        // Enabling javascript local store and other features
        webSettings.databaseEnabled = true

        // Enables DOM access and storage in Javascript
        webSettings.domStorageEnabled = true

        // Update user agent
        webSettings.userAgentString = "Android"

        val context = binding.webView.context
        //assign web client to web view.
        binding.webView.webViewClient = customWebViewClient

        val latLngPair = UserPrefs.getLatLng(context)
        binding.webView.addJavascriptInterface(WebAppInterface(binding.webView, context, baseUrl), "Android")

        binding.progressBar.makeVisible()

        // Load url with extra headers
        val latLongString = StringBuilder()
            .append(baseUrl)
            .append("?latLong=")
            .append(latLngPair?.latitude)
            .append(",")
            .append(
                latLngPair?.longitude
            )

        binding.webView.loadUrl(
            latLongString.toString(),
            RequestHeaders.buildHeaders(context)
        )
    }

    /**
     * Reloads the page; used by the retry button and swipe-to-refresh
     */
    fun reloadUrl() {
        if (!isAdded || context == null) {
            return
        }

        val context = requireContext()
        val latLngPair: LatLng? = UserPrefs.getLatLng(context)

        // Update loading icon visibility
        binding.progressBar.makeVisible()

        // Reset and hide error view
        binding.genericError.hideContent(null)

        // Reset visibility of webview to visible
        binding.webView.makeVisible()

        if (binding.webView.canGoBack())
            binding.webView.reload()
        else {
            val latLongString: StringBuilder = StringBuilder()
                .append(baseUrl)
                .append("?latLong=")
                .append(
                    latLngPair?.latitude
                )
                .append(",")
                .append(
                    latLngPair?.longitude
                )
            binding.webView.loadUrl(
                latLongString.toString(),
                RequestHeaders.buildHeaders(requireContext())
            )
        }
    }
}
