/*
 * A (Context) -> ViewGroup factory that builds a QuoteCardAV. It posts the new view into the
 * shared state, so the state is set on a later main-thread pass, after the factory has returned.
 */
package app.ui.quotes

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import com.android.zero.viewmodels.QuoteViewModel

class QuoteCardFactory(
    private val viewModel: QuoteViewModel,
    private val quoteCardAV: MutableState<QuoteCardAV?>
) : (Context) -> ViewGroup {
    override fun invoke(context: Context): ViewGroup {
       return QuoteCardAV(context, viewModel = viewModel).apply {
            post { quoteCardAV.value = this }
        }
    }
}
