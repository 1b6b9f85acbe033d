/*
 * Builds a white, rounded, bordered card in a ConstraintLayout, with a square media area pinned to
 * the top and one of two bottom sections chosen by the media item's type. Video items get a user
 * card driven by the optional QuoteViewModel. Any other item, including a null mediaItem, gets the
 * user info section only when showBottomSection is true. Both sections share references created
 * once and receive the media reference to anchor against.
 */
package app.ui.quotes

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import app.models.GravityAlignment
import app.models.PopupPosition
import app.models.TextAlignment
import app.theme.Dimens
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.viewmodels.QuoteViewModel

/**
 * A Quote Card with media and a bottom user section.
 */
@Suppress("NestedBlockDepth", "LongMethod")
@Composable
fun Quote(
    mediaUrl: String,
    userImage: String,
    userName: String,
    profession: String,
    bio: String,
    phoneNumber: String,
    address: String,
    nameAlignment: GravityAlignment,
    showUserInfo: Boolean,
    showMediaOverlay: Boolean,
    datePosition: PopupPosition,
    bottomOrientation: TextAlignment,
    showContact: Boolean,
    showDate: Boolean,
    showBottomSection: Boolean,
    mediaItem: MediaItem? = null,
    model: QuoteViewModel? = null,
    showMediaTitle: Boolean = false
) {
    // The same corner radius clips the content and shapes the border, so the white border follows
    // the clipped edge.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(Dimens.cardCornerRadius))
            .background(Color.White)
            .border(
                width = Dimens.borderWidth,
                color = Color.White,
                shape = RoundedCornerShape(Dimens.cardCornerRadius)
            )
    ) {
        // Only BottomSection uses userImageRef and bottomText, while the video branch uses just
        // media and bottomSection.
        val (
            media,
            bottomSection,
            userImageRef,
            bottomText
        ) = createRefs()
        // Flag names shift here: showMediaOverlay feeds showDate, showDate feeds isPremium, and
        // showMediaTitle feeds closePreviousItem.
        MediaSection(
            model = mediaUrl,
            modifier = Modifier
                .constrainAs(media) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(Color.Gray),
            showDate = showMediaOverlay,
            datePosition = datePosition,
            isPremium = showDate,
            mediaItem = mediaItem,
            closePreviousItem = showMediaTitle
        )

        // video items get the video bottom section,
        // others the user section when it is enabled.
        if (mediaItem?.isVideo() == true) {
            // This branch ignores showBottomSection, and with a null model it shows nothing below
            // the media.
            BottomSectionVideo(
                image = media,
                bottomSection = bottomSection,
                model = model
            )
        } else if (showBottomSection) {
            // Argument names differ from this function's: bio becomes infoTitle, address becomes
            // infoDescription, phoneNumber becomes infoDetail, profession becomes description and
            // showContact becomes showDivider.
            BottomSection(
                showUserImage = showUserInfo,
                userImage = userImage,
                userName = userName,
                infoTitle = bio,
                infoDescription = address,
                infoDetail = phoneNumber,
                nameAlignment = nameAlignment,
                textAlignment = bottomOrientation,
                userImageView = userImageRef,
                image = media,
                description = profession,
                bottomSection = bottomSection,
                infoSection = bottomText,
                showDivider = showContact
            )
        }
    }
}
