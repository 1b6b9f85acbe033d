/*
 * Click handler for the boost button of a story post. A promoted post logs a contact event and
 * opens its redirection link; any other post with an id logs a boost event and opens the boost
 * screen for that id.
 */
package app.feed.story

import app.base.BaseActivity
import app.creation.BoostFragment
import app.permission.DeepLinkHandler
import app.share.EventTracker
import app.share.TransitionType
import app.share.openFragment
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.presentation.views.StoryInfoView

class BoostPostClickAction(
    private val storyView: StoryInfoView
) : () -> Unit {
    override fun invoke() {
        val boostId = storyView.widgetConfig.mediaPostWidgetDataConfig.data
        when {
            // Only an explicit true takes this branch; null data or a false flag fall through to
            // the boost flow.
            boostId?.isPromoted == true -> {
                EventTracker.trackEventWithData("boost_post", "contact_cta_click", false)
                DeepLinkHandler.handleDeepLink(
                    storyView.widgetConfig.mediaPostWidgetDataConfig.data?.redirection?.url
                )
            }
            else -> {
                val promotableId: String? =
                    storyView.widgetConfig.mediaPostWidgetDataConfig.id
                // With no id nothing happens, and no event is logged. The current activity must be
                // a BaseActivity or the cast throws; the boost screen is added over the content
                // container with back-stack entry, so back removes it.
                promotableId?.let {
                    EventTracker.trackEventWithData("boost_post", "boost_post_cta_click", false)
                    ((ApplicationContext
                        .activityContext as BaseActivity)
                        .supportFragmentManager).openFragment(
                            BoostFragment.newInstance(it, null, false, null),
                            android.R.id.content,
                            addToBackStack = true,
                            replace = false,
                            TransitionType.BOTTOM_TO_TOP
                        )
                }
            }
        }
    }
}
