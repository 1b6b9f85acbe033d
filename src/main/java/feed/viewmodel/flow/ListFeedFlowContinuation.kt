/*
 * Emits the single captured value to the collector, once per call.
 */
package feed.viewmodel.flow

import kotlinx.coroutines.flow.FlowCollector

class ListFeedFlowContinuation(private val listOfFeedDatas: Any?) {
    suspend fun invokeSuspend(collector: FlowCollector<Any?>) {
        collector.emit(listOfFeedDatas)
    }
}
