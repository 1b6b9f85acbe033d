/*
 * Groups quote feature settings; every field is nullable, so each one may be absent when read.
 */
package com.android.zero.common.base.data

data class QuotesConfig(
    val showBenefitsLink: Boolean?,
    val benefitsUrl: String?,
    val loginBeforeShare: Boolean?,
    val enableDailyQuotePopup: Boolean?,
    val enableEvreTra: Boolean?,
    val enableEvreTraForPremiumUser: Boolean?,
    val whatsappToPremiumMaxCount: Int?,
)
