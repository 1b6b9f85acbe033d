/*
 * Binds an InviteFriendCardView to BaseWidget with InviteFriendViewConfig as its config type, so
 * the inherited update methods accept only that config. A null context throws.
 */
package app.widget.factory

import android.content.Context
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import app.widgetview.InviteFriendCardView
import feed.widgets.InviteFriendViewConfig

/**
 * Widget that hosts an [InviteFriendCardView].
 */
class InviteFriendWidget(context: Context?) : BaseWidget<InviteFriendCardView, InviteFriendViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): InviteFriendCardView {
        return InviteFriendCardView(context!!)
    }
}
