/*
 * Widget wrapper that lets BaseWidget create its ListPinShareProfilePictureCardView from a
 * Context.
 */
package com.android.zero.feed.data.models

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget
import com.android.zero.feed.domain.data.ListPinShareProfilePictureWidgetViewConfig

@StabilityInferred(parameters = 0)
class ListPinShareProfilePictureCardWidget(
    context: Context
) : BaseWidget<ListPinShareProfilePictureCardView, ListPinShareProfilePictureWidgetViewConfig, WidgetListener>(context) {

    /**
     * The context must be non-null; a null argument throws here before any view is built.
     */
    override fun createView(context: Context?) = ListPinShareProfilePictureCardView(context!!)
}
