/*
 * Tap handler for a post description: the first tap on long text expands it, and later taps or
 * short text call updatePostState with reveal false unless the post is a reshare.
 */
package app.feed.story

import app.share.EventTracker
import app.share.appendViewMoreWithColor
import com.android.zero.analytics.SessionTracker
import com.android.zero.feed.data.models.Mode
import com.android.zero.feed.presentation.views.StoryInfoView
import kotlin.jvm.internal.Ref

class ReadableModeAction(
    private val readState: Ref.BooleanRef,
    private val textLength: Int,
    private val maxLength: Int,
    private val infoView: StoryInfoView,
    private val text: String?
) :
    () -> Unit {
    override fun invoke() {
        // Expands only once because readState is shared by reference; the text must also exceed
        // maxLength, e.g. 300 characters against a 200 limit.
        if (!readState.element && textLength > maxLength) {
            // text is asserted non-null here, and readState is still false when passed as
            // isReadable.
            infoView.binding.descriptionText.text = appendViewMoreWithColor(
                text!!,
                isReadable = readState.element,
                context = infoView.context,
                colorString = "#ff808080"
            )
            readState.element = true
            EventTracker.trackEvent("readable_mode_open", false)
            // The post id is asserted non-null when marking the read.
            SessionTracker.markPostReads(infoView.widgetConfig.mediaPostWidgetDataConfig.id!!)
        } else if (infoView.widgetConfig.mediaPostWidgetDataConfig.data?.mode != Mode.RESHARE) {
            infoView.updatePostState(reveal = false, isRetry = false, infoView.widgetConfig)
        }
    }
}
