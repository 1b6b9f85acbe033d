/*
 * Backs a reshare screen. setWidgetConfig splits a post's widget configuration into flows for its
 * title, first visual media and author, and keeps the whole config. resharePost sends a reshare of
 * that post by its id and publishes the created post in resSharedSuccessFully. sharePost then
 * turns that post into a shortened link for the share sheet, so the calls must come in that order.
 * boostPost and loadPromotions form a separate path that fetches a payment transaction and
 * promotion plans, and they share showLoader with resharePost.
 */
package com.android.zero.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.reportException
import app.helpers.showToast
import app.net.gzip.ApiClient
import app.share.ApiConfig
import app.share.CommonUtils
import app.share.EventTracker
import app.share.ShareArguments
import app.share.createShortLink
import app.share.shareWithArguments
import app.links.addUtmParams
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.dtos.BoostPostRequest
import com.android.zero.dtos.Promotions
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.data.models.ParentPostData
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.dto.PlanTransactionResponse
import com.android.zero.feed.data.models.dto.ResharePostDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReshareViewModel : ViewModel() {
    internal val TAG = "ReshareViewModel"

    /**
     * Only setWidgetConfig writes this, and resharePost reads the parent post id from its current
     * value.
     */
    private val _widgetConfig = MutableStateFlow<MediaPostWidgetDataConfig?>(null)
    val widgetViewConfig = _widgetConfig.asStateFlow()

    val firstMedia = MutableStateFlow<MediaItem?>(null)
    val postTitle = MutableStateFlow<String?>(null)
    val user = MutableStateFlow<User?>(null)

    val closeFragment = MutableLiveData(false)
    val showLoader = MutableStateFlow(false)

    /**
     * Null until a reshare succeeds. It then holds the response body of resharePost, and sharePost
     * reads its id from here.
     */
    val resSharedSuccessFully = MutableStateFlow<ParentPostData?>(null)

    /**
     * The list is replaced as a whole, not filled in place, so a reference taken earlier keeps
     * pointing at the old list.
     */
    var listOfPromotions = ArrayList<Promotions>()
    /**
     * Holds the boostPost response body on success, and resetPayment sets it back to null so
     * collectors see no pending transaction.
     */
    val startPayment = MutableStateFlow<PlanTransactionResponse?>(null)

    val isPaymentSuccess = MutableStateFlow<Boolean?>(null)


    val hideFragment = MutableLiveData(false)


    /**
     * Shows the loader, requests a boost transaction on the IO dispatcher, and shows toasts on the
     * main dispatcher.
     */
    fun boostPost(boostPostRequest: BoostPostRequest) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoader.value = true
            try {
                val req =
                    ApiClient.getService(ApiConfig).boostPost(boostPostRequest)

                withContext(Dispatchers.Main) {
                    // A successful status with an empty body counts as a failure and shows the
                    // same toast as an error or exception.
                    if (req.isSuccessful && req.body() != null) {
                        this@ReshareViewModel.startPayment.value = req.body()
                    } else {
                        ApplicationContext.context.showToast(ApplicationContext.context.resources.getString(R.string.unable_to_initiate_transaction))
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ApplicationContext.context.showToast(ApplicationContext.context.resources.getString(R.string.unable_to_initiate_transaction))
                }
                e.reportException()
            }
            // This runs after both the try and the catch, so the loader is cleared whether the
            // request succeeded, failed or threw.
            showLoader.value = false
        }
    }

    fun loadPromotions() {
        // The list is emptied synchronously. Until the request finishes, and for good if it fails
        // or returns no data, readers see an empty list.
        listOfPromotions = arrayListOf<Promotions>()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val req = ApiClient.getService(ApiConfig)
                    .fetchPromotionPlans(null, null)
                if (req.isSuccessful) {
                    req.body()?.let {
                        it.data?.let {
                            listOfPromotions = it
                        }
                    }
                }

            } catch (e: Exception) {
                e.reportException()
            }
        }
    }

    fun resetPayment() {
        startPayment.value = null
    }

    fun setWidgetConfig(widgetViewConfig: MediaPostWidgetDataConfig) {
        postTitle.value = widgetViewConfig.data?.title
        // Takes the first visual media item. With null data or no visual media this yields null.
        firstMedia.value = widgetViewConfig.data?.getAllVisualMediaRemoveAudios()?.firstOrNull()
        user.value = widgetViewConfig.data?.userData
        _widgetConfig.value = widgetViewConfig
    }

    fun resharePost(title : String) {
        // The loader is set before launching, so it shows at once rather than only after the
        // coroutine starts.
        showLoader.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // If no config has been set or it has no id, the !! throws inside the try. The
                // exception is then reported and the loader hidden, and no request is sent.
                val resharePostDto = ResharePostDto(
                    title = title,
                    parentPostId = widgetViewConfig.value?.id!!
                )
                val req = ApiClient.getService(ApiConfig)
                    .resharePost(resharePostDto)
                // The loader is cleared as soon as any response arrives, whatever its status.
                showLoader.value = false
                withContext(Dispatchers.Main) {
                    if (req.isSuccessful) {
                        EventTracker.trackEventWithData("re_share", "reshare_success", false)
                        // Publishing here is what makes sharePost usable. A failed response only
                        // logs and tracks an event, leaving the earlier value as it was.
                        resSharedSuccessFully.value = req.body()
                        CommonUtils.logDebug(TAG, "success")
                    }else{
                        EventTracker.trackEventWithData("re_share", "reshare_failed", false)
                        CommonUtils.logDebug(TAG, "fail")
                    }
                }

            } catch (e: Exception) {
                e.reportException()
                showLoader.value = false
                CommonUtils.logDebug(TAG, "exception: "+e)
            }
        }
    }

    /**
     * Shares the link of the reshared post through shareTarget. The caption, when not empty, leads
     * the message in asterisks on one line. Throws if the reshare has not succeeded yet.
     */
    fun sharePost(context: Context, shareTarget: CommonUtils.ShareTarget, caption: String) {
        EventTracker.trackEvent("self_post_share", false)
        val postId = resSharedSuccessFully.value?.id!!
        val link = "https://www.social.example/post/$postId".addUtmParams("RESHARE_POST", "share", "RESHARE_POST")
        createShortLink(context, link, FirebaseRemoteConfigUtil.canByPassPostDeepLink()) { shortLink ->
            val title = if (caption.isNotEmpty()) "*$caption*".replace("\n", " ") else ""
            val body = title + "\n\n" + context.getString(R.string.share_post_popular_text) + "\n\n" + shortLink
            shareWithArguments(context, ShareArguments(body = body, shareMode = shareTarget))
        }
    }
}
