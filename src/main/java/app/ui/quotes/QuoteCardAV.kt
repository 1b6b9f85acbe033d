/*
 * Hosts the Quote composable inside an ordinary Android view. Content collects every
 * QuoteViewModel flow it uses, so any emission recomposes the card. It then passes the collected
 * values, and the view model itself, to Quote. The view model is a required constructor argument
 * after the optional attrs and style arguments, so callers pass it by name.
 */
package app.ui.quotes

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import com.android.zero.viewmodels.QuoteViewModel

// Compose view that renders the quote card from the view model's state
class QuoteCardAV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, val viewModel: QuoteViewModel
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * AbstractComposeView calls this to build the composition. All reads here go through
     * collectAsState, so the card tracks live flow values rather than a snapshot.
     */
    @Composable
    override fun Content() {
        val mediaUrlData = viewModel.mediaUrl.collectAsState().value
        val userImageUrlData = viewModel.userImage.collectAsState().value
        val userName = viewModel.userName.collectAsState().value
        val userProfession = viewModel.profession.collectAsState().value
        val bio = viewModel.bio.collectAsState().value
        val phoneNumber = viewModel.phoneNumber.collectAsState().value
        val address = viewModel.address.collectAsState().value
        val nameAlignment = viewModel.nameAlignment.collectAsState().value
        // showImage is passed on as showUserInfo, and showDate as showMediaOverlay.
        val showImage = viewModel.showImage.collectAsState().value
        val showDate = viewModel.showDate.collectAsState().value
        val datePosition = viewModel.datePosition.collectAsState().value
        val bottomOrientation = viewModel.bottomOrientation.collectAsState().value
        // isGuest is passed to Quote as showContact.
        val isGuest = viewModel.isGuestUser.collectAsState().value
        val showBottom = viewModel.showBottomSection.collectAsState().value
        // For a guest the premium flag is forced to false and its flow is not collected, so a
        // change in isGuest adds or removes that subscription. The result is passed to Quote as
        // showDate.
        val isUserPremium = if (isGuest) false else viewModel.isPremium.collectAsState().value
        val mediaId = viewModel.mediaItem.collectAsState().value
        // playThisVideo is passed on as showMediaTitle.
        val playThisVideo = viewModel.playThisVideo.collectAsState().value

        // Values pass straight through, and the view model too, so Quote can act on it directly.
        Quote(
            mediaUrl = mediaUrlData,
            userImage = userImageUrlData,
            userName = userName,
            profession = userProfession,
            bio = bio,
            phoneNumber = phoneNumber,
            address = address,
            nameAlignment = nameAlignment,
            showUserInfo = showImage,
            showMediaOverlay = showDate,
            datePosition = datePosition,
            bottomOrientation = bottomOrientation,
            showContact = isGuest,
            showDate = isUserPremium,
            showBottomSection = showBottom,
            mediaItem = mediaId,
            model = viewModel,
            showMediaTitle = playThisVideo
        )
    }
}
