/*
 * Submits a poll vote to the network service. On success, it copies the returned per-option
 * results into the matching poll held in dataConfig, marks that poll answered and sets the
 * caller's Compose state. The caller learns the outcome through the isSuccess callback, and any
 * non-empty deep link in the response is then passed to the deep link handler. Requests run in a
 * scope this class creates itself on the Default dispatcher.
 */
package com.android.zero.viewmodels

import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import app.helpers.reportException
import app.net.gzip.ApiClient
import app.permission.DeepLinkHandler
import app.share.ApiConfig
import app.share.CommonUtils
import com.android.zero.dtos.MarkPollVoteRequest
import com.android.zero.feed.data.models.PollWidgetDataConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "PollViewModel"

class PollViewModel {
    private val _pollDataConfig = MutableLiveData<PollWidgetDataConfig?>(null)
    var dataConfig: MutableLiveData<PollWidgetDataConfig?> = _pollDataConfig
    val scope = CoroutineScope(Dispatchers.Default)

    fun markPollVote(
        pollId: String?,
        optionId: String?,
        isAnswered: MutableState<Boolean>,
        isSelect: Boolean,
        isSuccess: (Boolean) -> Unit
    ) {
        val args = MarkPollVoteRequest(pollId = pollId, optionId = optionId, postAsComment = isSelect)
        scope.launch(Dispatchers.Default) {
            try {
                val feedNetworkService = ApiClient.getService(ApiConfig)
                val res = feedNetworkService.markPollVote(args)
                if (res.isSuccessful) {
                    val data = res.body()
                    // Only polls whose id equals pollId are changed; if dataConfig holds no value,
                    // the vote is still reported as a success.
                    dataConfig.value?.polls?.filter {
                        it.id == pollId
                    }?.forEach { poll ->
                        CommonUtils.logDebug(TAG, "Poll: $pollId")
                        poll.options.forEach { option ->
                            CommonUtils.logDebug(TAG, "result: ${data?.voteResponses?.get(option.id)}")
                            // An option that has no entry in voteResponses is set to null, so any
                            // earlier result for it is cleared.
                            option.voteResponse = data?.voteResponses?.get(option.id)
                        }
                        CommonUtils.logDebug(TAG, "isAnswer: true")
                        poll.isAnswered = true
                        isAnswered.value = true
                    }

                    isSuccess(true)

                    val deepLink = data?.deepLink
                    if (!deepLink.isNullOrEmpty()) {
                        DeepLinkHandler.handleDeepLink(deepLink)
                    }
                } else {
                    // A non-successful HTTP response and a thrown exception both report false.
                    isSuccess(false)
                }
            } catch (ex: Exception) {
                isSuccess(false)
                ex.reportException()
            }
        }
    }
}
