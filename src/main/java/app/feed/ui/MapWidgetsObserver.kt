/*
 * Lifecycle observer that wraps each media-post widget config as a map view config, adds it to the
 * map controller and restarts the controller; null and other configs are ignored.
 */
package app.feed.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.android.zero.common.base.data.WidgetDataConfig
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.domain.data.MapMediaPostWidgetViewConfig
import com.android.zero.feed.presentation.fragment.MapsFragment

class MapWidgetsObserver(private val fragment: MapsFragment) : Observer<WidgetDataConfig?> {
    override fun onChanged(value: WidgetDataConfig?) {
        when (val data = value) {
            is MediaPostWidgetDataConfig -> {
                val wrapped = MapMediaPostWidgetViewConfig(data)
                // This appends rather than replaces, and the item is dropped when there is no
                // controller.
                fragment.mapController?.items?.add(wrapped)
                fragment.mapController?.startDemo(fragment.lifecycleScope)
            }
        }
    }
}
