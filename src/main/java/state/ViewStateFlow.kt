package state

import kotlinx.coroutines.flow.MutableStateFlow

/** The latest view state of type [T] a ViewModel publishes; null until the first state is set. */
class ViewStateFlow<T> {
    val state = MutableStateFlow<T?>(null)
}
