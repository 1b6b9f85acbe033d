/*
 * Embeds the View-based UserCardView in Compose, observing the view model's guest state, and gives
 * the created view back to the caller through a MutableState. The card is built in the AndroidView
 * factory and assigned to view only after the posted runnable runs, so the caller must handle a
 * null value on early frames.
 */
package app.evreno

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.android.zero.viewmodels.QuoteViewModel

/**
 * Hosts a UserCardView inside Compose and hands the created instance back through view.
 * view stays null until the posted runnable runs.
 */
@Composable
fun EvreNoCard(
    viewModel: QuoteViewModel,
    view: MutableState<UserCardView?>
) {
    // collectAsState subscribes to the view model's flow, so a change in guest status recomposes
    // this function.
    val isGuest = viewModel.isGuestUser.collectAsState().value
    if (!isGuest) {
        val isPremium = viewModel.isPremium.collectAsState().value
    }
    
    val coroutineScope = rememberCoroutineScope()
    
    // Both the outer box and the column span the full width and centre their content.
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center
        ) {
                            // UserCardView gets the same QuoteViewModel instance this composable
                            // collects from, so both read one shared source of state.
                            AndroidView(
                    factory = { ctx ->
                        UserCardView(ctx, viewModel = viewModel).apply {
                            // Publish the created view once it is attached
                            post { view.value = this }
                        }
                    }
                )
        }
    }
}
