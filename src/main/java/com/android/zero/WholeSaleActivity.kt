/*
 * Hosts a WebView that loads a URL taken from the launching intent or from remote config. onCreate
 * sets cookies, page settings and back handling, then stores the URL and calls loadUrlInWebView.
 * loadUrlInWebView checks connectivity. When offline it shows an error view whose retry button
 * calls it again. When online it appends query parameters and loads the page with extra headers.
 * onNewIntent replaces the stored URL and reloads it the same way.
 */
package com.android.zero

import app.links.appendQuery
import app.ui.binding.ActivityWholeSaleBinding
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import androidx.activity.addCallback
import android.webkit.WebViewClient
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.common.views.GenericErrorView
import app.base.BaseActivity
import app.di.RequestHeaders
import app.share.UserPrefs
import app.share.hideView as hide
import app.share.makeVisible as show
import java.util.Locale

class WholeSaleActivity : BaseActivity() {

	private var url: String? = null
	private lateinit var binding: ActivityWholeSaleBinding

	fun loadUrlInWebView() {
		// A null or empty url, for example after onNewIntent got no "url" extra, falls back to the
		// configured URL.
		if (url.isNullOrEmpty()) {
			url = FirebaseRemoteConfigUtil.wholeSaleUrl
		}

		val connectivityManager =
			getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
		val network = connectivityManager.activeNetwork
		val networkCapabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }
		// Counts as connected only when an active network exists and has Wi-Fi, cellular or
		// Ethernet transport; anything else shows the error view.
		val isConnected = networkCapabilities?.let {
			it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
					it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
					it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
		} ?: false

		if (!isConnected) {
			binding.genericError.show()
			binding.webView.hide()

			val desc : String = getString(R.string.unable_to_connect_computer)
			// The retry button calls this same method again, so connectivity is checked afresh on
			// each tap.
			val errorViewArgs = GenericErrorView.buildArguments(
				title = getString(R.string.check_internet),
				subtitle = desc,
				positiveButtonText = getString(R.string.try_again),
				positiveButtonClick = ::loadUrlInWebView
			)
			binding.genericError.setVisible(errorViewArgs)
		} else {
			binding.genericError.hide()
			binding.webView.show()

			val currentUrl = url
			// When the configured URL is also null, nothing is loaded, although the web view has
			// just been made visible.
			if (currentUrl != null) {
				var finalUrl = currentUrl.appendQuery("utm_source=example-app")
				// The auth token is appended only when the target has the same scheme and host as
				// the configured URL; other targets get the remaining parameters without it.
				if (isWholeSaleHost(currentUrl)) {
					finalUrl = finalUrl.appendQuery("token=" + UserPrefs.getAuthToken(ApplicationContext.context))
				}
				val uid = UserPrefs.getUid(ApplicationContext.context)
				if (uid != null) {
					finalUrl = finalUrl.appendQuery("uid=" + uid)
				}
				val gender = UserPrefs.getUser()?.gender
				if (gender != null) {
					finalUrl = finalUrl.appendQuery("gender=" + gender.lowercase(Locale.ROOT))
				}
				// The language parameter is always appended, after the optional ones.
				finalUrl = finalUrl.appendQuery("lang=" + UserPrefs.getLanguage(ApplicationContext.context))

				val headers = RequestHeaders.buildHeaders(this)
				binding.webView.loadUrl(finalUrl, headers)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// binding is lateinit, so it must be set here before loadUrlInWebView or the back callback
		// touch it.
		binding = ActivityWholeSaleBinding.inflate(layoutInflater)
		setContentView(binding.root)

		val cookieManager = CookieManager.getInstance()

		// Accept cookies
		cookieManager.setAcceptCookie(true)

		// Accept third-party cookies
		cookieManager.setAcceptThirdPartyCookies(binding.webView, true)

		binding.webView.settings.javaScriptEnabled =
			true
		binding.webView.settings.databaseEnabled = true

		binding.webView.settings.domStorageEnabled = true

		binding.webView.settings.allowFileAccessFromFileURLs = false
		binding.webView.settings.allowUniversalAccessFromFileURLs = false

		binding.webView.settings.userAgentString =
			"Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.91 Mobile Safari/537.36"

		binding.webView.webViewClient = WebViewClient()
		binding.webView.webChromeClient = WebChromeClient()

		// Back first steps through the web view's history and finishes the activity only when
		// there is nothing to go back to.
		onBackPressedDispatcher.addCallback(this) {
			if (binding.webView.canGoBack()) {
				binding.webView.goBack()
			} else {
				finish()
			}
		}

		// The intent's "url" extra takes precedence over the configured URL.
		url = intent?.getStringExtra("url") ?: FirebaseRemoteConfigUtil.wholeSaleUrl
		loadUrlInWebView()
	}

	private fun isWholeSaleHost(target: String): Boolean {
		val configured = Uri.parse(FirebaseRemoteConfigUtil.wholeSaleUrl ?: return false)
		val candidate = Uri.parse(target)
		val expectedHost = configured.host
		return !expectedHost.isNullOrEmpty() &&
				expectedHost.equals(candidate.host, ignoreCase = true) &&
				configured.scheme.equals(candidate.scheme, ignoreCase = true)
	}

	override fun onNewIntent(intent: android.content.Intent) {
		super.onNewIntent(intent)
		// A missing extra sets url to null, which loadUrlInWebView then replaces with the
		// configured URL.
		url = intent?.getStringExtra("url")
		loadUrlInWebView()
	}
}
