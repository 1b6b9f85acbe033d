/*
 * Draws one entry of a share row from an index into ShareActionItems.items. It shows a 28dp
 * SocialShareButton followed by a 16dp gap. The click goes to a ShareActionHandler, which gets
 * this entry's local open flag, the context and the shared ShareHelper state. An index outside the
 * items throws.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.share2.ShareActionItems
import app.share2.ShareHelper
import app.share2.SocialShareButton

class SocialShareItem(
    private val context: Context,
    private val state: MutableState<ShareHelper>,
) : @Composable (Int) -> Unit {
    @Composable
    override fun invoke(index: Int) {
        // remember keeps the flag across recompositions at this call site. Each place the item is
        // invoked gets its own flag, so one button's downloading state does not show on another.
        val isShareOpen = remember { mutableStateOf(false) }
        SocialShareButton(
            shareActionItem = ShareActionItems.items[index],
            modifier = Modifier.size(28.dp),
            showDownloading = isShareOpen,
            onClick = ShareActionHandler(
                sharingState = isShareOpen,
                context = context,
                shareSheetState = state,
            ),
        )
        // The gap follows every button, including the last one in the row.
        Spacer(Modifier.width(16.dp))
    }
}
