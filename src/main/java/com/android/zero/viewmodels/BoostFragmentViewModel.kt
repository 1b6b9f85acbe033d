/*
 * Supplies promotion plans and starts a boost transaction for one post. On creation it fills the
 * plan state and promotion list from PromotionManager's cached values, or from a network fetch on
 * a background coroutine when that cache is empty. boostPost sends the request and hands the
 * returned transaction to startPayment, or shows a toast when the call fails. The post id and
 * content URI are plain fields that the caller sets before reading them, and getPostId needs
 * setPostId to have run first.
 */
package com.android.zero.viewmodels

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.PromotionManager
import com.android.zero.dtos.BoostPostRequest
import com.android.zero.dtos.PromotionPlan
import com.android.zero.dtos.Promotions
import com.android.zero.feed.data.models.dto.PlanTransactionResponse
import config.AppConstants
import extensions.isListNotEmpty
import app.helpers.reportException
import app.helpers.showToast
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.net.gzip.ApiClient
import app.share.ApiConfig

class BoostFragmentViewModel : ViewModel() {


    var isFromPost = false

    private var _postId: String? = null
    private var _contentUri: String? = null

    /**
     * Compose state holding the plans of the first promotion entry; it stays empty when no usable
     * response arrives.
     */
    private val _listOfPromotionPlan: MutableState<List<PromotionPlan>> = mutableStateOf(emptyList())
    var listOfPromotions: ArrayList<Promotions> = arrayListOf()

    /**
     * Only boostPost sets this, to the body of a successful response.
     */
    val startPayment = MutableLiveData<PlanTransactionResponse?>(null)
    val paymentSuccess = MutableLiveData<Boolean>(false)


    init {
        loadPromotions()
    }

    private fun loadPromotions() {
        if (PromotionManager.listOfPromotions.isEmpty()) {
            viewModelScope.launch(AppConstants.secondaryConfig) {
                try {
                    val api = ApiClient.getService(ApiConfig.apiBaseUrl)
                    val planList = api.fetchPromotionPlans("post", "app")
                    if (planList.isSuccessful) {
                        // The null check runs first, so the later !! cannot throw; data [{plans:
                        // []}] fails the last test and leaves both fields unchanged.
                        if (planList.body()?.data != null && planList.body()?.data!!.isListNotEmpty() && planList.body()?.data!![0].plans.isListNotEmpty()) {
                            _listOfPromotionPlan.value = planList.body()?.data!![0].plans
                            listOfPromotions = planList.body()?.data!!
                        }
                    }
                } catch (e: Exception) {
                    // Failures are only reported here, so the plan list stays empty and no toast
                    // is shown.
                    e.reportException()
                }
            }
        } else {
            listOfPromotions = PromotionManager.listOfPromotions
            _listOfPromotionPlan.value = PromotionManager.promotionPlan.value
        }
    }

    /**
     * Throws NullPointerException if called before setPostId.
     */
    fun getPostId(): String = _postId!!

    fun boostPost(boostPostRequest: BoostPostRequest) {
        viewModelScope.launch(AppConstants.secondaryConfig) {
            try {
                val api = ApiClient.getService(ApiConfig.apiBaseUrl)
                val response = api.boostPost(boostPostRequest)
                // Result handling and toasts run on the primaryConfig context, but startPayment is
                // still set with postValue.
                withContext(AppConstants.primaryConfig) {
                    if (response.isSuccessful && response.body() != null) {
                        startPayment.postValue(response.body())
                    } else {
                        ApplicationContext.context.showToast(ApplicationContext.context.resources.getString(R.string.unable_to_initiate_transaction))
                    }
                }
            } catch (e: Exception) {
                withContext(AppConstants.primaryConfig) {
                    ApplicationContext.context.showToast(ApplicationContext.context.resources.getString(R.string.unable_to_initiate_transaction))
                }
                e.reportException()
            }
        }
    }

    fun getPromotionPlan(): MutableState<List<PromotionPlan>> = _listOfPromotionPlan

    fun setPostId(postId: String) {
        _postId = postId
    }

    fun getContentUri(): Uri? {
        // Null and empty strings both give null, so "" never reaches Uri.parse.
        return if (_contentUri.isNullOrEmpty()) null else Uri.parse(_contentUri)
    }

    fun setContentUri(parse: String?) {
        _contentUri = parse
    }
}
