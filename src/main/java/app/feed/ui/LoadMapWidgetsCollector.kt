/*
 * Collects widget resources and rebuilds the map controller's items from them. A successful
 * response replaces the shared reference with its cluster widgets, and other statuses keep the
 * previous list. After each emission the controller, if present, is refilled and restarted.
 */
package app.feed.ui

import androidx.lifecycle.lifecycleScope

import com.android.zero.common.Resource
import com.android.zero.feed.domain.data.ClusterWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetResponse
import com.android.zero.feed.presentation.fragment.MapsFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class LoadMapWidgetsCollector(
    private val fragment: MapsFragment,
    private val configsRef: Ref.ObjectRef<List<ClusterWidgetViewConfig>>
) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        when (value.status) {
            Resource.Status.SUCCESS -> {
                // A success with null data or no widget list leaves the reference untouched.
                val data = value.data as WidgetResponse?
                // Keep only the cluster widgets shown on the map
                data?.widgetList?.filterIsInstance<ClusterWidgetViewConfig>()?.let { configsRef.element = it }
            }
            Resource.Status.ERROR -> Unit
            else -> Unit
        }
        val controller = fragment.mapController
        if (controller != null) {
            val currentList = configsRef.element
            // Clearing before adding makes the controller hold exactly the referenced list, even
            // after errors.
            controller.items.clear()
            controller.items.addAll(currentList)
            controller.startDemo(fragment.lifecycleScope)
        }
    }
}
