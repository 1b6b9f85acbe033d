/*
 * Builds the callback that shares the pin card on the current pager page once a dynamic link is
 * ready. It uses the pin's own share text when present and a formatted fallback otherwise.
 */
package app.ui.compose

import android.content.Context
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import app.share.CommonUtils
import com.android.zero.R
import com.android.zero.feed.data.models.dto.ProfilePinModel

/**
 * The fallback label comes from the current page, not from selectedPin. pinItemsState needs an
 * entry for each page, and a null entry shares nothing.
 */
@OptIn(ExperimentalFoundationApi::class)
fun getOnPinShareClicked(
    pins: List<ProfilePinModel>,
    pagerState: PagerState,
    selectedPin: ProfilePinModel,
    context: Context,
    pinItemsState: MutableState<List<PinCardShareable?>>,
    onShare: (View, String, CommonUtils.ShareTarget?) -> Unit,
    shareTarget: CommonUtils.ShareTarget?
): (String) -> Unit = { dynamicLink: String ->
    val locationName = pins[pagerState.currentPage].displayLabel

    val shareMessage = selectedPin.shareText?.let {
        "$it\n $dynamicLink"
    } ?: context.getString(R.string.pin_share_message, locationName, dynamicLink)

    pinItemsState.value[pagerState.currentPage]?.let { pinItem ->
        onShare(pinItem, shareMessage, shareTarget)
    }
}
