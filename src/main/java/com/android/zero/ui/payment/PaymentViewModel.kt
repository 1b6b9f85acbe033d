/*
 * Polls the server for the status of the transaction in planTransaction and publishes the outcome
 * through the status LiveData, which starts at INITIATE. Set planTransaction before calling
 * checkStatus. Each call runs on the IO dispatcher and makes one request. A success flag posts
 * SUCCESS. A pending or initiated code waits 3 seconds and calls checkStatus again, sharing
 * retryCount across those calls. Any other answer posts FAILED.
 */
package com.android.zero.ui.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zero.feed.data.models.dto.PlanTransactionResponse
import app.share.ApiConfig
import app.helpers.reportException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.models.PaymentStatus
import app.models.RequestStatus
import app.net.gzip.ApiClient

class PaymentViewModel : ViewModel() {
    /**
     * Counts how many pending replies have been seen so far. It is never reset here, so a second
     * polling run on the same instance starts from the old count.
     */
    var retryCount = 0
    val status = MutableLiveData(RequestStatus.INITIATE)
    var planTransaction: PlanTransactionResponse? = null

    fun checkStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            // Worked example: calls made with retryCount 0 through 9 each send one request, and a
            // pending reply raises the count. The call after the tenth pending reply sees 10 and
            // posts FAILED without a request, after about 30 seconds of waiting in total.
            if (retryCount >= 10) {
                status.postValue(RequestStatus.FAILED)
                return@launch
            }
            try {
                // A missing planTransaction or transactionId leaves response null, which the next
                // check reports as FAILED.
                val response = (planTransaction?.transactionId?.let {
                    ApiClient.getService(ApiConfig.apiBaseUrl).checkTransactionStatus(it)
                })
                if (response == null || (response.isSuccessful.not())) {
                    status.postValue(RequestStatus.FAILED)
                    return@launch
                }
                // The body may be null. In that case neither branch below matches, and the else
                // branch posts FAILED.
                val transactionStatus = response.body()
                if (transactionStatus?.success == true) {
                    status.postValue(RequestStatus.SUCCESS)
                    return@launch
                }
                if (transactionStatus?.code == PaymentStatus.PAYMENT_PENDING || transactionStatus?.code == PaymentStatus.PAYMENT_INITIATED) {
                    // Still in progress: poll again after a short wait
                    if (retryCount < 10) {
                        retryCount++
                        delay(3000)
                        // This launches a fresh coroutine and lets the current one finish, so
                        // polling does not nest deeper with each retry.
                        checkStatus()
                    }
                } else {
                    status.postValue(RequestStatus.FAILED)
                }
            } catch (e: Exception) {
                e.reportException()
            }
        }
    }
}
