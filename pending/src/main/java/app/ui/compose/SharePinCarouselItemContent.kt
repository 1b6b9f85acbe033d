package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.android.zero.feed.data.models.dto.ListCardItem
import com.android.zero.feed.data.models.dto.ProfilePinModel

/**
 * Composable content wrapper that draws one carousel card.
 */
class SharePinCarouselItemContent(
    private val item: ListCardItem,
    private val pinModel: ProfilePinModel,
    private val modifier: Modifier,
) : Function2<Composer, Int, Unit> {
    /**
     * The composer and change flags are not read.
     */
    override fun invoke(p1: Composer, p2: Int) {
        SharePinCarouselItem(
            item = item,
            model = pinModel,
            innerMod = modifier
        )
    }
}
