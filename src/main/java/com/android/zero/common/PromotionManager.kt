package com.android.zero.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.android.zero.dtos.PromotionPlan
import com.android.zero.dtos.Promotions

/**
 * The process-wide cache of the promotions offered for boosting a post and the plans of the first
 * one. Promotions depend on the user's location, so a location change resets both.
 */
object PromotionManager {
    var listOfPromotions: ArrayList<Promotions> = arrayListOf()

    val promotionPlan: MutableState<List<PromotionPlan>> = mutableStateOf(emptyList())

    fun resetPromotions() {
        listOfPromotions = arrayListOf()
        promotionPlan.value = emptyList()
    }
}
