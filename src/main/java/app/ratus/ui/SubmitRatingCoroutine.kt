package app.ratus.ui

import app.helpers.reportException
import app.net.gzip.ApiClient
import app.share.ApiConfig
import com.android.zero.models.RateUsRequest
import com.android.zero.ui.rateus.RateUsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitRatingCoroutine(private val rating: String, private val viewModel: RateUsViewModel) {
    suspend fun submit() {
        // Failures are reported, not rethrown, so rateSubmitted becomes true whether or not the
        // request succeeded.
        try {
            val networkService = ApiClient.getService(ApiConfig)
            val req = RateUsRequest(-1, rating)
            networkService.submitRating(req)
        } catch (e: Exception) {
            e.reportException()
        }
        // LiveData.value may only be set on the main thread.
        withContext(Dispatchers.Main, {
            viewModel.rateSubmitted.value = true
        })
    }


}
