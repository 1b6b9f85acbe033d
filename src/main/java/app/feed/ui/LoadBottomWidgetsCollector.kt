/*
 * Flow collector for resource emissions that checks each status but takes no action in any branch,
 * so collecting through it only drains the flow.
 */
package app.feed.ui

import com.android.zero.common.Resource
import com.android.zero.feed.presentation.fragment.MapsFragment
import kotlinx.coroutines.flow.FlowCollector

class LoadBottomWidgetsCollector(private val fragment: MapsFragment) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        when (value.status) {
            Resource.Status.SUCCESS -> Unit
            Resource.Status.ERROR -> Unit
            else -> Unit
        }
    }
}
