/*
 * Holds the state for a quote download and plan purchase screen as read-only StateFlows, each
 * backed by a private MutableStateFlow that only the setters write. Creating the view model
 * fetches plans on the IO dispatcher, publishes them and preselects the first plan's id. The two
 * suspend calls start a plan transaction and check its status, storing each response. Each network
 * call sets the shared loading flag on entry, clears it on every exit, and returns null when the
 * request fails or throws.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import extensions.hasItems
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.dto.PlanModel
import com.android.zero.feed.data.models.dto.PlanTransactionRequest
import com.android.zero.feed.data.models.dto.PlanTransactionResponse
import com.android.zero.feed.data.models.dto.TransactionStatusResponse
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import app.share.ApiConfig
import app.helpers.reportException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.net.gzip.ApiClient

class DownloadQuoteViewModel: ViewModel() {

    // Private mutable state
    private val _bitmapWithImage = MutableStateFlow<Any?>(null)
    private val _bitmapWithoutImage = MutableStateFlow<Any?>(null)
    private val _isPremium = MutableStateFlow(false)
    private val _plans = MutableStateFlow<List<PlanModel>?>(null)
    /**
     * Starts true because loadPlans runs from init; loadPlans, initiateTransaction and
     * checkTransactionStatus all write it, so whichever finishes last decides its final value.
     */
    private val _loading = MutableStateFlow(true)
    private val _transactionDetails = MutableStateFlow<PlanTransactionResponse?>(null)
    private val _transactionStatus = MutableStateFlow<TransactionStatusResponse?>(null)
    /**
     * Null until a status check returns a body; then true only when that body's success is exactly
     * true, and false otherwise, including when success is null.
     */
    private val _transactionSuccess = MutableStateFlow<Boolean?>(null)
    private val _selectedPlanId = MutableStateFlow<String?>(null)
    private val _isVideo = MutableStateFlow(false)
    private val _mediaItem = MutableStateFlow<MediaItem?>(null)
    private val _post = MutableStateFlow<VerMediaPostWidgetViewConfig?>(null)


    // Public exposed state (Compose-friendly)
    val bitmapWithImage = _bitmapWithImage.asStateFlow()
    val bitmapWithoutImage = _bitmapWithoutImage.asStateFlow()
    val isPremium = _isPremium.asStateFlow()
    val plans = _plans.asStateFlow()
    val loading = _loading.asStateFlow()
    val transactionDetails = _transactionDetails.asStateFlow()
    val transactionStatus = _transactionStatus.asStateFlow()
    val transactionSuccess = _transactionSuccess.asStateFlow()
    val selectedPlanId = _selectedPlanId.asStateFlow()
    val isVideo = _isVideo.asStateFlow()
    val mediaItem = _mediaItem.asStateFlow()
    val post = _post.asStateFlow()


    /**
     * Plans are requested once per view model instance, since loadPlans is private and called only
     * here.
     */
    init {
        loadPlans()
    }

    // Setters
    fun setBitmapWithImage(bitmap: Any?) {
        _bitmapWithImage.value = bitmap
    }

    fun setBitmapWithoutImage(bitmap: Any?) {
        _bitmapWithoutImage.value = bitmap
    }

    fun setIsPremium(premium: Boolean) {
        _isPremium.value = premium
    }

    fun setLoading(isLoading: Boolean) {
        _loading.value = isLoading
    }

    fun setPlans(planList: List<PlanModel>?) {
        _plans.value = planList
    }

    fun setTransactionStatus(details: TransactionStatusResponse?) {
        _transactionStatus.value = details
    }

    fun setTransactionDetails(details: PlanTransactionResponse?) {
        _transactionDetails.value = details
    }

    fun setTransactionSuccess(premium: Boolean?) {
        _transactionSuccess.value = premium
    }

    fun setSelectedPlanId(id: String?) {
        _selectedPlanId.value = id
    }

    fun setMediaItem(media: MediaItem?) {
        _mediaItem.value = media
    }

    fun setIsVideo(video: Boolean) {
        _isVideo.value = video
    }

    fun setPost(media: VerMediaPostWidgetViewConfig?) {
        _post.value = media
    }

    private fun loadPlans() {
        setLoading(true)

        // StateFlow.value can be written from any thread, so the setters are called directly from
        // this background coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val response = ApiClient.getService(ApiConfig.apiBaseUrl)
                    .fetchPlans(3, "quote")
                if(response.isSuccessful) {
                    val body = response.body()
                    // A missing body, data or content_list becomes an empty list, so plans ends up
                    // empty rather than null.
                    val items = body
                        ?.data?.content_list
                        ?.toList()
                        ?: emptyList()

                    // Entries whose toPlan returns null are dropped.
                    val planList = items.mapNotNull { it.toPlan() }
                    setPlans(planList)

                    // Selects the first plan only when its id is non-null and non-empty; otherwise
                    // selectedPlanId keeps its previous value.
                    if (planList.hasItems()) {
                        val id = planList.firstOrNull()?.id ?: ""
                        if (id.isNotEmpty()) setSelectedPlanId(planList.firstOrNull()?.id)
                    }
                }
                // Also reached after an unsuccessful response, in which case plans stays null.
                setLoading(false)
            }.onFailure {
                it.reportException()
                setLoading(false)
            }
        }
    }

    /**
     * Suspends in the caller's coroutine instead of launching its own, and returns the parsed body
     * or null.
     */
    suspend fun checkTransactionStatus(transactionId: String): TransactionStatusResponse? {
        return try {
            setLoading(true)
            val response = ApiClient.getService(ApiConfig.apiBaseUrl)
                .checkTransactionStatus(transactionId)
            if(response.isSuccessful) {
                val body = response.body()
                // A successful response with no body returns null without touching
                // transactionStatus or transactionSuccess.
                body?.let {
                    setTransactionStatus(it)
                    if (body.success == true) {
                        setTransactionSuccess(true)
                    } else {
                        setTransactionSuccess(false)
                    }
                }
                setLoading(false)
                body
            } else {
                setLoading(false)
                null
            }
        } catch (e: Exception) {
            e.reportException()
            setLoading(false)
            null
        }
    }

    /**
     * Works like checkTransactionStatus: it wraps the plan id in a PlanTransactionRequest and
     * stores the body in transactionDetails. On an unsuccessful response or an exception it
     * returns null and leaves transactionDetails unchanged.
     */
    suspend fun initiateTransaction(planId: String): PlanTransactionResponse? {
        return try {
            setLoading(true)
            val response = ApiClient.getService(ApiConfig.apiBaseUrl)
                .initiatePlanTransaction(
                    PlanTransactionRequest(planId)
                )
            if (response.isSuccessful) {
                val body = response.body()
                body?.let { setTransactionDetails(it) }
                setLoading(false)
                body
            } else {
                setLoading(false)
                null
            }
        } catch (e: Exception) {
            e.reportException()
            setLoading(false)
            null
        }
    }
}
