/*
 * Opens the URL from the launching intent in a WebView, sending guest id, user id and language as
 * headers, and drives the loaded page by injecting JavaScript. When a finished page's path segment
 * type starts with autobook-vaccine, VaccinationWebViewClient writes the stored user operator JSON
 * into the page's textArea, clicks btnRequestOtp and sets otpRequested. An OTP that later arrives
 * by local broadcast is typed into the otp field and confirmed, but only once otpRequested is set.
 * Loading any resource whose URL contains /vaccinebooked sets slotBooked, which onDestroy copies
 * into UserPreferenceForVaccine.
 */
package com.android.zero

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.BaseActivity
import app.notification.ResumeNotificationListener
import app.permission.DeepLinkHandler
import app.share.UserPrefs
import app.share.setLightStatusBarColor
import com.android.zero.vaccination.data.UserPreferenceForVaccine
import org.json.JSONObject

class BookVaccinationActivity : BaseActivity() {
    private var webView: WebView? = null
    private var webClient: VaccinationWebViewClient? = null
    /**
     * Set by VaccinationWebViewClient when a /vaccinebooked resource loads and read in onDestroy;
     * nothing here resets it to false.
     */
    var slotBooked = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        this.setLightStatusBarColor(R.color.blue_bar)

        // The result is ignored; the call runs before any page loads, and
        // UserPreferenceForVaccine.userOperator is read afterwards for the log and the form fill.
        UserPreferenceForVaccine.getVaccineUserOperator(this)

        // Registration happens before the URL check, so the receiver is registered even when the
        // activity finishes at once; onDestroy unregisters it.
        try {
            LocalBroadcastManager
                .getInstance(this)
                .registerReceiver(
                    otpReceiver,
                    IntentFilter("custom-event-name")
                )
        } catch (exception: Exception) {

        }

        val url = intent.data

        // finish() does not return, so the listener, log and analytics event below still run when
        // the intent has no data.
        if (url == null) {
            finish()
        } else {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)

            this.webView = findViewById(R.id.webView)

            webClient = VaccinationWebViewClient(toolbar, lifecycleScope, this)

            webView!!.webViewClient = webClient!!
            webView!!.webChromeClient = WebChromeClient()

            val setting: WebSettings = webView!!.settings
            setting.javaScriptEnabled = true

            // These headers go with this initial load; gid and uid are left out when null, while
            // lang is always added.
            val headers = HashMap<String, String>()
            val gid = UserPrefs.getGuestId(this)
            val uid = UserPrefs.getUid(this)
            val language = UserPrefs.getLanguage(this)
            if (gid != null) {
                headers["gid"] = gid
            }
            if (uid != null) {
                headers["uid"] = uid
            }
            headers["lang"] = language

            webView!!.loadUrl(url.toString(), headers)

            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }

        ResumeNotificationListener()

        Log.d(
            "VaccinationLogger ",
            "user preference = ${UserPreferenceForVaccine.userOperator?.toString()}"
        )

        analytics.logEvent("cowin_login_started")

    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Only a booked slot changes the shared preference: slotAvailable is cleared and
            // slotBooked is stored as true.
            if (slotBooked) {
                UserPreferenceForVaccine.slotAvailable = false
                UserPreferenceForVaccine.slotBooked = slotBooked
            }

            LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver)


        } catch (e: Exception) {

        }
    }

    // Fills the received OTP into the page once the OTP has been requested
    private val otpReceiver = object : BroadcastReceiver() {
        // The analytics event is logged for every broadcast, but the page is touched only after
        // the client has requested an OTP; the OTP_CODE extra is trimmed and may be null.
        override fun onReceive(context: Context?, intent: Intent) {
            Log.d("VaccinationLogger-otp", "otp received ")
            val otp = intent.getStringExtra("OTP_CODE")
            analytics.logEvent("cowin_otp_entered")
            val trimmedOTP = otp?.trim()
            if (webClient?.otpRequested == true && webClient != null) {

                val webViewInstance = webView
                Log.d("VaccinationLogger ", "otp = $trimmedOTP")
                // Each javascript: load runs in the page's global scope, so elem and
                // nativeInputValueSetter persist between calls and must be set in this order
                // before use.
                webViewInstance?.loadUrl("javascript:var elem = document.getElementById('otp')")
                webViewInstance?.loadUrl(
                    "javascript:var nativeInputValueSetter = " +
                            "Object.getOwnPropertyDescriptor(window.HTMLInputElement.prototype, \"value\").set"
                )
                // JSONObject.quote makes the OTP an escaped string literal. Setting it through the
                // prototype setter, then dispatching a bubbling input event, lets page scripts
                // listening for input see the value before btnConfirmOTP is clicked.
                webViewInstance?.loadUrl("javascript:nativeInputValueSetter.call(elem, " + JSONObject.quote(trimmedOTP) + ")")
                webViewInstance?.loadUrl("javascript:elem.dispatchEvent(new Event('input', { bubbles: true }))")
                webViewInstance?.loadUrl("javascript:document.getElementById('btnConfirmOTP').click()")
            }
        }
    }

    class VaccinationWebViewClient(
        val toolbar: Toolbar,
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        var activity: BookVaccinationActivity
    ) :
        WebViewClient() {

        /**
         * Starts false; once the OTP request is triggered it stops onPageFinished from filling the
         * form again and lets otpReceiver fill the OTP.
         */
        var otpRequested = false

        override fun shouldOverrideUrlLoading(view: WebView?, url: WebResourceRequest?): Boolean {
            super.shouldOverrideUrlLoading(view, url)
            // Returning false keeps every navigation inside this WebView.
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            toolbar.title = "Loading..."
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.d("VaccinationLogger: ", "url = $url")
            // The host replaces the Loading... title; CloseApp is shown when the URL has no host.
            val host = Uri.parse(url).host ?: "CloseApp"
            toolbar.title = host
            // Runs once per client: a later finished autobook-vaccine page is skipped because
            // otpRequested is already true.
            if (DeepLinkHandler.getPathSegmentType(url)
                    ?.startsWith("autobook-vaccine") == true &&
                !otpRequested
            ) {

                Log.d(
                    "VaccinationLogger ",
                    "number ${UserPreferenceForVaccine.userOperator?.toJson()}"
                )

                view?.loadUrl("javascript:var elem = document.getElementById('textArea')")
                // Takes the HTMLTextAreaElement setter because the target is a textarea;
                // otpReceiver later reassigns the same global to the input setter.
                view?.loadUrl(
                    "javascript:nativeInputValueSetter = " +
                            "Object.getOwnPropertyDescriptor(window.HTMLTextAreaElement.prototype, \"value\").set"
                )

                // A null userOperator becomes the text null, because the string template formats
                // the null result.
                view?.loadUrl(
                    "javascript:nativeInputValueSetter.call" +
                            "(elem, " + JSONObject.quote("${UserPreferenceForVaccine.userOperator?.toJson()}") + ")"
                )

                view?.loadUrl("javascript:elem.dispatchEvent(new Event('input', { bubbles: true}));")


                view?.loadUrl("javascript:document.getElementById('btnRequestOtp').click()")
                otpRequested = true


            }

        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            if (url != null) {
                // Any resource URL containing /vaccinebooked counts, so repeated matches log the
                // booked event more than once.
                if (url.contains("/vaccinebooked")) {
                    activity.slotBooked = true
                    activity.analytics.logEvent("cowin_slot_booked")
                }
            }
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

    }
}
