/*
 * Provides the ProfileCardView that BaseWidget wraps; validation, hiding on bad configs and
 * payload updates all come from the base. A null context throws.
 */
package app.widget.base

import android.content.Context
import app.feed.actions.ProfileCardView
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [ProfileCardView].
 */
class ProfileWidget(context: Context?) : BaseWidget<ProfileCardView, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): ProfileCardView {
        return ProfileCardView(context!!, null, 0)
    }
}
