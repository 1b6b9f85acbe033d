package com.android.zero.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the app's Koin module hands out under the "io" and "main" names. */
object CoroutinesManager {
    val IODispatcher: CoroutineDispatcher = Dispatchers.IO

    fun getMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
}
