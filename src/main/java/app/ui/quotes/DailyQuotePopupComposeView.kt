/*
 * Shows a quote card inside an ordinary Android View by turning each of the view model's state
 * flows into Compose state and passing the current values to Quote. Reading each state's value
 * inside Content makes any new emission recompose Content, so Quote is redrawn with the latest
 * data. The view model is required at construction and stays exposed as a public property, so
 * outside code can drive the card through it.
 */
package app.ui.quotes

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.AbstractComposeView
import com.android.zero.viewmodels.DailyQuotePopupViewModel

class DailyQuotePopupComposeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val viewModel: DailyQuotePopupViewModel
) : AbstractComposeView(context, null, defStyleAttr) {

    @Composable
    override fun Content() {
        // collectAsState keeps each flow subscribed only while Content remains in composition, and
        // starts from the flow's current value.
        val mediaUrl = viewModel.mediaUrl.collectAsState()
        val userImage = viewModel.userImage.collectAsState()
        val userName = viewModel.userName.collectAsState()
        val profession = viewModel.profession.collectAsState()
        val bio = viewModel.bio.collectAsState()
        val phoneNumber = viewModel.phoneNumber.collectAsState()
        val address = viewModel.address.collectAsState()
        val nameAlignment = viewModel.nameAlignment.collectAsState()
        val showImage = viewModel.showImage.collectAsState()
        val showDate = viewModel.showDate.collectAsState()
        val datePosition = viewModel.datePosition.collectAsState()
        val bottomOrientation = viewModel.bottomOrientation.collectAsState()
        val isGuest = viewModel.isGuestUser.collectAsState()
        val showBottomSection = viewModel.showBottomSection.collectAsState()
        // isPremium is collected only for non-guest users, and a guest always passes false; for
        // example, isGuest true with isPremium true still yields showDate = false.
        val showPremium = if (isGuest.value) false else viewModel.isPremium.collectAsState().value
        // The argument names differ from their sources: showImage drives showUserInfo, showDate
        // drives showMediaOverlay, guest status drives showContact, and the guest-gated premium
        // value drives showDate.
        Quote(
            mediaUrl = mediaUrl.value,
            userImage = userImage.value,
            userName = userName.value,
            profession = profession.value,
            bio = bio.value,
            phoneNumber = phoneNumber.value,
            address = address.value,
            nameAlignment = nameAlignment.value,
            showUserInfo = showImage.value,
            showMediaOverlay = showDate.value,
            datePosition = datePosition.value,
            bottomOrientation = bottomOrientation.value,
            showContact = isGuest.value,
            showDate = showPremium,
            showBottomSection = showBottomSection.value
        )
    }
}
