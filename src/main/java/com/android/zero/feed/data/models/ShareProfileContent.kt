package com.android.zero.feed.data.models

import androidx.compose.runtime.Composable
import app.ui.compose.ShareProfilePictureCard
import com.android.zero.feed.data.models.dto.ProfilePinModel

/**
 * Content of the feed's share-profile-picture card (ListPinShareProfilePictureCardView). The
 * widget carries no pin, so the card opens the share screen without a preselected one.
 */
@Composable
fun ShareProfileContent() {
    ShareProfilePictureCard(pinDetails = ProfilePinModel(displayLabel = null))
}
