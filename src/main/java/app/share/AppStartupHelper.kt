package app.share

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.zero.viewmodels.CommonViewModel
import extensions.isNotNullOrEmpty
import app.helpers.reportException
import app.net.gzip.ApiClient
import app.quote.ui.DailyQuotePopupFragment
import app.base.BaseActivity
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.QuoteCardWidgetDataConfig

/**
 * Contains helper methods for app startup logic such as
 * displaying the daily quote popup.
 */
object AppStartupHelper {

    @JvmField
    var lastUpdateTime: Long = 0L

    /** A true value asks HomeActivity to show the ask-for-location popup; it resets it to false. */
    val showLocationPopup = MutableLiveData(false)

    /** When the location popup was last shown. */
    var lastPopupShownTime: Long = 0L

    /** Only while no other popup is open, and once per process (CommonViewModel.isPopupShown). */
    fun canShowLocationPopup(): Boolean =
        CommonViewModel.anyPopupIsNotOpened() && !CommonViewModel.isPopupShown()

    suspend fun getQuoteAndShowPopup(context: Context) {
        try {
            val prefs = context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
            // Falls back to "hi" when no language has been saved.
            val langCode = prefs.getString("SELECTED_LANGUAGE_KEY", "hi")!!
            val quoteService = ApiClient.getService(ApiConfig)
            val quoteResponse = quoteService.fetchQuote(langCode, null, 1, null, true)
            if (quoteResponse.isSuccessful) {
                // A missing body, data or list becomes an empty list, so no popup is shown.
                val quotes = quoteResponse.body()?.data?.content_list?.toMutableList() ?: mutableListOf()
                if (quotes.isNotNullOrEmpty()) {
                    // Only the first item is used. A failed cast throws and is caught below. Null
                    // data ends without a popup.
                    val quote =
                        (quotes.first() as QuoteCardWidgetDataConfig).data ?: return
                    quote.let {
                        // Throws if the current activity is not a BaseActivity. The catch below
                        // handles it.
                        val baseActivity = ApplicationContext.activityContext as BaseActivity
                        val fragment = DailyQuotePopupFragment()
                        fragment.quote = it
                        baseActivity.supportFragmentManager.openFragment(
                            fragment,
                            android.R.id.content,
                            true,
                            false,
                            TransitionType.NO_ANIMATION
                        )
                        // Save the new timestamp to shared preferences
                        val newTimestamp = System.currentTimeMillis()
                        // The timestamp is written only after the popup is opened, so an earlier
                        // failure leaves the last-shown time unchanged.
                        ApplicationContext.context.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                            .edit()
                            .putLong("daily_quote_popup_last_shown_time", newTimestamp)
                            .apply()
                        EventTracker.trackEventWithData("quotes", "quote_daily_popup_shown", false)

                    }
                }
            }
        } catch (e: Exception) {
            // Every Exception is reported and swallowed, so startup continues without the popup.
            e.reportException()
        }

    }
}
