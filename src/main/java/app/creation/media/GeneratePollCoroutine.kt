package app.creation.media

import com.android.zero.creation.viewmodels.PostViewModel
import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.helpers.reportException

// Asks the backend to generate a poll for the given input and applies the result to the view
// model, keeping the busy flag set while the request runs.
internal suspend fun PostViewModel.generatePoll(showLoading: Boolean, prompt: String) {
    isBusy.postValue(showLoading)
    try {
        val response = ApiClient.getService(
            ApiConfig
        ).generateAiPoll(prompt)
        if (response.isSuccessful) {
            val poll = response.body()
            if (poll != null) {
                this.poll = poll
                // mediaLimit follows the number of generated options; a poll without an options
                // list gives 0.
                this.mediaLimit = poll.options?.size ?: 0
                this.isPollEnabled = true
            }
        }
    } catch (e: java.lang.Exception) {
        e.reportException()
    }

    // Reached after success, a null body or a caught exception, so busy is cleared in each case.
    this.isDraft = false
    this.isBusy.postValue(false)
}
