/*
 * Renders a payment preview as a full-width, top-aligned column whose content is chosen by the
 * view model's promotion type.
 */
package app.paymentui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.models.PromotionType
import app.ui.compose.TopSupporterPaymentScreen
import com.android.zero.viewmodels.PaymentPreviewViewModel

@Composable
fun PaymentPreviewScreen(viewModel: PaymentPreviewViewModel) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // Only the TOPSUPPORTER type draws anything; any other type, or a null
        // topSupporterDataConfig, leaves the column empty.
        when (viewModel.paymentPreviewType) {
            PromotionType.TOPSUPPORTER -> {
                viewModel.topSupporterDataConfig?.let {
                    TopSupporterPaymentScreen(it, viewModel)
                }
            }
            else -> {}
        }
    }
}
