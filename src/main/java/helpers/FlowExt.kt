package helpers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The read-only view a ViewModel exposes of its private mutable state. */
fun <T> MutableStateFlow<T>.asReadOnly(): StateFlow<T> = asStateFlow()
