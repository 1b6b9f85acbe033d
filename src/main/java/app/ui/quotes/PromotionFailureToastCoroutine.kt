/*
 * Passes false to setBooleanState for the loading state, shows the promotion-failure toast, then
 * calls onComplete, in that order.
 */
package app.ui.quotes

import android.content.Context
import androidx.compose.runtime.MutableState
import app.helpers.showToast
import com.android.zero.R

suspend fun PromotionFailureToastCoroutine(
    context: Context,
    onComplete: () -> Unit,
    loading: MutableState<Boolean>
) {
    setBooleanState(loading, false)
    context.showToast(context.getString(R.string.quote_to_promotion_unable_to_create))
    onComplete()
}
