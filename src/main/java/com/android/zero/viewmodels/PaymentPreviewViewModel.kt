/*
 * Holds the plan list and the transaction state for a top supporter payment. getTopSupporterPlan
 * loads the plans and preselects the first, planSelected moves the selection, and initiatePayment
 * sends the chosen plan together with the pin from topSupporterDataConfig. Progress shows in
 * planApiResult and the transaction reply in paymentStart. initiatePayment reads selectedPlan and
 * topSupporterDataConfig at call time, so both need values beforehand.
 */
package com.android.zero.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.reportException
import app.models.PaymentStatus
import app.models.PromotionType
import app.models.TransferStep
import app.net.gzip.ApiClient
import app.share.ApiConfig
import com.android.zero.feed.data.models.TopSupporterDataConfig
import com.android.zero.feed.data.models.dto.PlanModel
import com.android.zero.feed.data.models.dto.PlanTransactionRequestTopSupporter
import com.android.zero.feed.data.models.dto.PlanTransactionResponse
import com.android.zero.feed.data.models.dto.PlansDTO
import com.android.zero.feed.data.models.dto.TransactionMetaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PaymentPreviewViewModel : ViewModel() {
    var paymentPreviewType: PromotionType? = null
    var topSupporterDataConfig: TopSupporterDataConfig? = null
    var topSupporterPlan = MutableStateFlow<List<PlansDTO>?>(null)
    var planApiResult = MutableStateFlow(TransferStep.INITIATE)
    var paymentStatus = MutableStateFlow(PaymentStatus.PAYMENT_INITIATED)
    var selectedPlan = MutableStateFlow<PlanModel?>(null)

    /**
     * msg is sent in the transaction metadata under the PROFILE_PIN type.
     */
    fun initiatePayment(msg: String = "") {
        viewModelScope.launch(Dispatchers.IO) {
            // On success this stays at INITIATE, because success is signalled through paymentStart
            // instead.
            planApiResult.value = TransferStep.INITIATE
            try {
                val res = ApiClient.getService(ApiConfig).initiateTopSupporterTransaction(
                    PlanTransactionRequestTopSupporter(
                        selectedPlan.value?.id ?: "", topSupporterDataConfig?.pin?.id ?: "",
                        TransactionMetaData(msg, "PROFILE_PIN")
                    )
                )
                if (res.isSuccessful) {
                    // postValue is used because this coroutine runs on an IO thread; the body
                    // posted can be null.
                    paymentStart.postValue(res.body())
                } else {
                    // A non-successful reply and a thrown exception (below) both end in FAILURE.
                    planApiResult.value = TransferStep.FAILURE
                }
            } catch (e: Exception) {
                planApiResult.value = TransferStep.FAILURE
                e.reportException()
            }
        }
    }

    /**
     * Starts as null and is set only by initiatePayment when the reply succeeds.
     */
    var paymentStart = MutableLiveData<PlanTransactionResponse?>(null)

    fun planSelected(plan: PlanModel) {
        selectedPlan.value = plan
        // Each plan is copied with its flag, so the new list differs from the old one and is
        // emitted; only plans whose id matches the chosen plan stay selected.
        topSupporterPlan.value = topSupporterPlan.value?.map { dto ->
            dto.copy(planResponse = dto.planResponse?.copy(isSelected = dto.planResponse?.id == plan.id))
        }
    }

    fun getTopSupporterPlan() {
        viewModelScope.launch(Dispatchers.IO) {
            planApiResult.value = TransferStep.INITIATE
            try {
                val res = ApiClient.getService(ApiConfig).fetchPlans(10, "supporter")
                if (res.isSuccessful) {
                    // A successful reply with a null body leaves the list and the selection as
                    // they were, but still reports SUCCESS.
                    res.body()?.let { model ->
                        topSupporterPlan.value = model.data.content_list
                        // The first plan starts out selected
                        val planResponse = model.data.content_list.firstOrNull()?.planResponse
                        // If content_list is empty, planResponse is null, so nothing is flagged
                        // and selectedPlan becomes null.
                        planResponse?.isSelected = true
                        selectedPlan.value = planResponse
                    }
                    planApiResult.value = TransferStep.SUCCESS
                } else {
                    planApiResult.value = TransferStep.FAILURE
                }
            } catch (e: Exception) {
                planApiResult.value = TransferStep.FAILURE
                e.reportException()
            }
        }
    }
}
