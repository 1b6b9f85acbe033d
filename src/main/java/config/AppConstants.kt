package config

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The two dispatchers callers switch between: primaryConfig for the main thread (views, toasts,
 * Glide's memory cache), secondaryConfig for background work (network, disk).
 */
object AppConstants {
    val primaryConfig: CoroutineDispatcher = Dispatchers.Main
    val secondaryConfig: CoroutineDispatcher = app.coroutines.AppDispatchers.background
}
