/*
 * Forwards to SharePinCarouselItem, passing pinModel as its model and modifier as its innerMod.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.android.zero.feed.data.models.dto.ListCardItem
import com.android.zero.feed.data.models.dto.ProfilePinModel

@Composable
fun SharePinCarouselItemContent(
    item: ListCardItem,
    pinModel: ProfilePinModel,
    modifier: Modifier,
) {
    SharePinCarouselItem(
        item = item,
        model = pinModel,
        innerMod = modifier
    )
}
