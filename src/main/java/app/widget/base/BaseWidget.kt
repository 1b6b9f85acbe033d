/*
 * Pairs a feed view with its config. The constructor builds the view through the subclass's
 * createView. Callers then push configs through updateWidget or updateWidgetWithPayload, which
 * hide the view on an invalid config and otherwise store the config and forward it to the view.
 */
package app.widget.base

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import com.android.zero.feed.domain.data.WidgetViewConfig

/**
 * Abstract base class for widget instances.
 */
abstract class BaseWidget<V, C, L>(context: Context?) where V : View, V : WidgetView<C, L>, C : WidgetViewConfig, L : WidgetListener {

    var widgetView: V

    /**
     * Assigned only on the update paths after a config passes isValidConfig; reading it before the
     * first valid update throws UninitializedPropertyAccessException.
     */
    lateinit var widgetViewConfig: C

    /**
     * createView runs here while the base is still being constructed, so the subclass's own fields
     * are not yet initialized when it executes.
     */
    init {
        widgetView = createView(context)
        onViewCreated()
    }

    /** Called after the view has been created. */
    fun onViewCreated() {
    }

    /**
     * Create the view instance for the widget type.
     *
     * @param context Inflation context.
     * @return Instantiated view conforming to [WidgetView].
     */
    abstract fun createView(context: Context?): V

    private fun setWidgetConfig(config: C) {
        this.widgetViewConfig = config
    }

    fun isValidConfig(config: C?): Boolean {
        return config != null && config.isValid()
    }


    /**
     * Unlike updateWidget, this skips validation and does not store the config in
     * widgetViewConfig.
     */
    fun applyConfig(widgetViewConfig: C) {
        widgetView.updateView(widgetViewConfig)
    }

    fun applyConfigWithPayload(widgetViewConfig: C, payload: Any?) {
        widgetView.updateViewWithPayload(widgetViewConfig, payload)
    }

    /**
     * Apply a new [WidgetListener] implementation.
     */
    fun setViewListener(listener: L) {
        widgetView.updateListener(listener)
    }

    /**
     * Set padding on the view.
     */
    fun setWidgetPadding(start: Int, top: Int, end: Int, bottom: Int) {
        ViewCompat.setPaddingRelative(widgetView, start, top, end, bottom)
    }

    fun updateWidget(widgetViewConfig: C) {
        if (!isValidConfig(widgetViewConfig)){
            // A null or invalid config hides the view and leaves the stored config and view
            // contents untouched; nothing in this class sets it visible again.
            widgetView.isVisible = false
            return
        }

        setWidgetConfig(widgetViewConfig)
        applyConfig(widgetViewConfig)
    }

    fun updateWidgetWithPayload(widgetViewConfig: C,payload: Any?) {
        // A null payload falls back to a full updateWidget rather than a partial update.
        if (payload == null) {
            updateWidget(widgetViewConfig)
            return
        }
        if (!isValidConfig(widgetViewConfig)){
            widgetView.isVisible = false
            return
        }
        setWidgetConfig(widgetViewConfig)
        applyConfigWithPayload(widgetViewConfig,payload)
    }
}
