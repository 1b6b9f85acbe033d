package app.feed.actions

import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * A post's comment list shown as a feed widget: bound like any widget view. Comments submitted
 * from its input box arrive through FeedActionListener.onCommentPosted.
 */
interface StoryCommentActions : WidgetView<WidgetViewConfig, WidgetListener>
