/*
 * Holds one shared composable item lambda for a lazy list; it draws a success message with the
 * post_boosted string, between a 120 dp spacer above and a 42 dp spacer below.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.android.zero.R

object BoostFragmentUiSingletons {
    /**
     * Kept as a field of the object, so every caller gets this same lambda instance instead of
     * building a new one on each composition.
     */
    val postBoostedItem: @Composable LazyItemScope.() -> Unit = { with(PostBoostedItemContent) { Content() } }

    object PostBoostedItemContent {
        @Composable
        fun LazyItemScope.Content() {
            Spacer(Modifier.height(120.dp))
            SuccessView(msg = stringResource(R.string.post_boosted))
            Spacer(Modifier.height(42.dp))
        }
    }
}
