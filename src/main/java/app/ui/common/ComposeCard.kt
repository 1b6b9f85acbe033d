/*
 * Draws a feed widget as a complaint story card, picking the card data by the config's concrete
 * type. Each click logs an analytics event first and then opens the card's deep link.
 */
package app.ui.common

import androidx.compose.runtime.Composable
import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.customview.data.ComplainNudgeDataConfig
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.data.models.toComplainCardData
import complaint.ui.ComplainStoryItem
import app.share.EventTracker
import app.permission.DeepLinkHandler

@Composable
fun SetComposeCard(widgetDataConfig: WidgetDataConfig) {
    // Configs of any other type match no branch and draw nothing.
    when (widgetDataConfig) {
        is MediaPostWidgetDataConfig -> {
            ComplainStoryItem(complainStoryItemData = widgetDataConfig.toComplainCardData()){deepLink->
                EventTracker.trackEvent("complain_story_clicked", false)
                // A null deep link still logs the click but navigates nowhere.
                deepLink?.let { DeepLinkHandler.handleDeepLink(it) }
            }
        }
        is ComplainNudgeDataConfig->{
            ComplainStoryItem(complainStoryItemData = widgetDataConfig.data){deepLink->
                EventTracker.trackEventWithData("complain_creation_opened", "nudges", false)
                deepLink?.let { DeepLinkHandler.handleDeepLink(it) }
            }
        }
    }
}
