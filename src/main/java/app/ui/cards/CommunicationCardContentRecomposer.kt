/*
 * Holds a card content model and modifier so that invoking the object during composition renders
 * them through ContentContainer.
 */
package app.ui.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.android.zero.feed.data.models.dto.CommunicationCardContentModel

class CommunicationCardContentRecomposer(
    val model: CommunicationCardContentModel,
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int
) {
    @Composable
    operator fun invoke() {
        ContentContainer(model, modifier)
    }
}
