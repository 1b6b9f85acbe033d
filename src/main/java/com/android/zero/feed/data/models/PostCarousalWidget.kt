/*
 * Binds PostCarousalView to BaseWidget, typed with PostCarousalViewConfig and WidgetListener.
 */
package com.android.zero.feed.data.models

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import feed.carousel.PostCarousalView
import com.android.zero.feed.domain.data.PostCarousalViewConfig
import app.feed.listeners.WidgetListener
import app.widget.base.BaseWidget

@StabilityInferred(parameters = 0)
class PostCarousalWidget constructor(context: Context):
    BaseWidget<PostCarousalView, PostCarousalViewConfig, WidgetListener>(context) {
    /**
     * The !! throws if BaseWidget passes a null context, because the view is built with a non-null
     * one.
     */
    override fun createView(context: Context?): PostCarousalView = PostCarousalView(context!!)
}
