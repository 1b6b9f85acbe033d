/*
 * Shows a pin's share carousel once both the pin details and the card list have emitted non-null
 * values. Each card is drawn by choosing a card composable from its ty string.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.common.ShuruCarousel
import com.android.zero.feed.data.models.dto.ListCardItem
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.viewmodels.SharePinCarouselCardViewModel

@Composable
fun SharePinCarouselCard(cardViewModel: SharePinCarouselCardViewModel) {
    val pin by cardViewModel.pinDetails.collectAsState(initial = null)
    val data by cardViewModel.data.collectAsState(initial = null)

    // Both flows start at null, so the first composition renders nothing until each of them has
    // emitted.
    if (pin == null || data == null) {
        return
    }

    // The !! assertions depend on the null check above. Cards auto-scroll every 3000 ms.
    ShuruCarousel(
        list = data!!,
        autoScrollDelay = 3000L,
        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp),
        itemSpacing = 8.dp
    ) { item, innerMod ->
        SharePinCarouselItem(item, pin!!, innerMod)
    }
}

@Composable
fun SharePinCarouselItem(item: ListCardItem, model: ProfilePinModel, innerMod: Modifier) {
    Box(modifier = Modifier.requiredHeight(220.dp)) {
        // A card whose ty matches none of these three values renders as an empty 220 dp box.
        when(item.ty) {
            "pin_share_card" -> SharePinCard(model, innerMod.fillMaxHeight())
            "pin_invite_friends" -> PinInviteFriendsCard(model, innerMod.fillMaxHeight())
            "pin_share_profile_picture" -> ShareProfilePictureCard(model, innerMod.fillMaxHeight())
        }
    }
}
