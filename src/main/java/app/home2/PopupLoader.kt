/*
 * Sends popup history to the API on the IO dispatcher and publishes the returned widget configs to
 * the view model. PopupLoader only switches to IO and delegates to PopupFetcher, which also saves
 * any returned popup history to shared preferences. On a non-success response or any exception it
 * posts a one-item fallback list holding a GOOGLE_ADS popup with a random id.
 */
package app.home2

import android.content.Context
import com.android.zero.MainViewModel
import com.android.zero.common.ApplicationContext
import com.android.zero.dtos.popup.GoogleAdsPopup
import com.android.zero.dtos.popup.PopupHistoryRequestDto
import com.android.zero.dtos.popup.TrackHistory
import app.helpers.reportException
import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.vaccination.states.GsonHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

class PopupLoader(
    private val dto: PopupHistoryRequestDto,
    private val model: MainViewModel,
) {
    suspend fun load() = withContext(Dispatchers.IO) {
        PopupFetcher(dto, model).fetch()
    }

    private class PopupFetcher(
        private val dto: PopupHistoryRequestDto,
        private val model: MainViewModel,
    ) {
        /**
         * Get Data for Popup Displays
         */
        suspend fun fetch() {
            try {
                val result = ApiClient.getService(ApiConfig.apiBaseUrl).submitPopupHistory(dto)
                // On success, history and data are handled independently; a null body posts
                // nothing and leaves widgetConfigs unchanged.
                if (result.isSuccessful) {
                    val data = result.body()
                    val history = data?.popupHistory
                    history?.let { store(it) }
                    data?.data?.let { model.widgetConfigs.postValue(it) }
                } else {
                    // The fallback uses a new UUID on each failure and zero for all numeric
                    // fields.
                    val ids = listOf(GoogleAdsPopup(UUID.randomUUID().toString(), "GOOGLE_ADS", 0, 0, 0, 0, 0L))
                    model.widgetConfigs.postValue(ids)
                }
            } catch (ex: Exception) {
                val ids = listOf(GoogleAdsPopup(UUID.randomUUID().toString(), "GOOGLE_ADS", 0, 0, 0, 0, 0L))
                model.widgetConfigs.postValue(ids)
                // The exception is reported only after the fallback list has been posted.
                ex.reportException()
            }
        }

        /**
         * Store Popup History from API
         */
        private fun store(data: List<TrackHistory>) {
            val ctx = ApplicationContext.context
            val pref = ctx.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            val editor = pref.edit()
            // The whole list is stored as JSON under popup_history in USER_PREF and replaces any
            // earlier value; apply writes asynchronously.
            val json = GsonHelper.toJson(data)
            editor.putString("popup_history", json)
            editor.apply()
        }
    }
}
