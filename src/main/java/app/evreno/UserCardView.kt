package app.evreno

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.android.zero.viewmodels.QuoteViewModel

/**
 * A View that hosts the Compose user card for the given [QuoteViewModel].
 */
class UserCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val viewModel: QuoteViewModel,
) : AbstractComposeView(context, null, defStyleAttr) {



    /**
     * AbstractComposeView composes this once the view is attached to a window.
     */
    @Composable
    override fun Content() {
        // The card receives only the viewModel given at construction.
        VBUserCard(
            viewModel = viewModel
        )
    }
}
