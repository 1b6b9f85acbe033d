package app.share

import app.helpers.reportException
import app.net.gzip.NetworkClient2

suspend fun initAppCoroutine() {
    try {
        // Only a successful response replaces the cached data. Errors and exceptions leave the
        // previous value in place.
        with(NetworkClient2.getService(baseUrl = ApiConfig.apiBaseUrl).initApp()) {
            if (this.isSuccessful) {
                InitAppState.initAppResponse = this.body()
                InitAppState.topHeaderLiveData.postValue(InitAppState.initAppResponse?.data?.topHeader)
            }
        }
    } catch (e: Exception) {
        e.reportException()
    }
}
