/*
 * Fetches init data from the API. On a successful response it stores the body in InitAppState and
 * posts its top header; failed responses are ignored and exceptions are reported.
 */
package app.share

import app.helpers.reportException
import app.net.gzip.ApiClient

suspend fun initAppCoroutine() {
    try {
        with(ApiClient.getService(baseUrl = ApiConfig.apiBaseUrl).initApp()) {
            if (this.isSuccessful) {
                InitAppState.initAppResponse = this.body()
                // postValue is used because this code runs off the main thread when launched from
                // InitAppState.initialize on the IO dispatcher.
                InitAppState.topHeaderLiveData.postValue(InitAppState.initAppResponse?.data?.topHeader)
            }
        }
    } catch (e: Exception) {
        e.reportException()
    }
}
