/*
 * Lazy-list footer item that shows a centered progress spinner while the given pin screen state is
 * loading. Because Content extends LazyItemScope, it can only be called from inside a lazy list
 * item block.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.android.zero.R
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.viewmodels.ScreenState

class PinSelectionLoadingItem(private val state: ScreenState<ProfilePinModel>) {

    @Composable
    fun LazyItemScope.Content() {
        // When the state is not loading, the item emits no layout and takes up no height in the
        // list.
        if (state.isLoading) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                CircularProgressIndicator(
                    color = colorResource(id = R.color.primary_orange_600)
                )
            }
        }
    }
}
