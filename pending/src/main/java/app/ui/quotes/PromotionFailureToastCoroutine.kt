package app.ui.quotes

import android.content.Context
import androidx.compose.runtime.MutableState
import com.android.zero.R

suspend fun PromotionFailureToastCoroutine(
    context: Context,
    onComplete: () -> Unit,
    loading: MutableState<Boolean>
) {
    // Loading is cleared before the failure message is set and before onComplete runs.
    setBooleanState(loading, false)
    setTextFromResource(
        context,
        R.string.quote_to_promotion_unable_to_create,
        "context.getString(R.stri\u2026omotion_unable_to_create)",
        context
    )
    onComplete()
}
