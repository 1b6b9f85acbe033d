/*
 * Supplies BaseWidget with a CreateInCategoryWidget built from the given context; the call happens
 * from the base initializer, and a null context fails the !! with NullPointerException.
 */
package app.widget.base

import android.content.Context
import app.feed.actions.CreateInCategoryWidget
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Widget that hosts a [CreateInCategoryWidget].
 */
class CreatePostWidget(context: Context?) : BaseWidget<CreateInCategoryWidget, WidgetViewConfig, WidgetListener>(context) {
    override fun createView(context: Context?): CreateInCategoryWidget {
        return CreateInCategoryWidget(context!!, null, 0)
    }
}
