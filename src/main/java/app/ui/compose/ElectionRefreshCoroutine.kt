/*
 * Fetches election results for the user's saved location and pushes them into Compose state. The
 * loading flag is raised at the start and cleared on both the success and the exception path. A
 * successful, non-null body goes into the result state and, when a view model is present, into its
 * data state too. Other responses leave both states unchanged.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.comment.ElectionResultDownloadable
import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.share.UserPrefs
import app.helpers.reportException
import com.android.zero.common.ApplicationContext
import com.android.zero.common.models.ElectionResultData

suspend fun ElectionRefreshCoroutine(
    loadingState: MutableState<Boolean>,
    viewModelState: MutableState<ElectionResultDownloadable?>,
    resultState: MutableState<ElectionResultData>,
) {
    try {
        loadingState.value = true
        val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)
        val latlng = UserPrefs.getLatLng(ApplicationContext.context)
        // A missing saved location still builds a query, with the text "null,null".
        val latLangR = "${latlng?.latitude},${latlng?.longitude}"
        val apiReq = apiService.fetchElectionResult(latLangR)
        if(apiReq.isSuccessful && apiReq.body() != null) {
            val responseX: ElectionResultData? = apiReq.body()
            if (responseX != null) {
                // Skipped silently when the view model or its data state is null; resultState
                // still updates.
                viewModelState.value?.dataState?.value = responseX
                resultState.value = responseX
            }
        }
        loadingState.value = false
    } catch (e: Exception) {
        e.reportException()
        loadingState.value = false
    }
}
