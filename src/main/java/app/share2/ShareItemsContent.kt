/*
 * Renders one share-option cell of a lazy grid. It pairs the action item at that position with a
 * freshly built ShareActionHandler, which calls onDone after every action.
 */
package app.share2

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class ShareItemsContent(
    private val shareHelper: ShareHelper,
    private val context: Context,
    private val onDownload: () -> Unit,
    private val onDone: () -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, pos: Int) {
        // pos must be a valid index into getDisplayItems().
        val item = ShareActionItems.getDisplayItems()[pos]
        val onAction = ShareActionHandler( shareHelper, context, onDownload, onDone)

        ShareActionItemUi(item, onAction)
    }
}
