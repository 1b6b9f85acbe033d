/*
 * Exposes the main-thread dispatcher as primaryConfig and the IO dispatcher as secondaryConfig for
 * coroutines.
 */
package app.config

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object MainIoDispatchers {

    @JvmStatic
    val Instance:MainIoDispatchers? = null


    val primaryConfig:CoroutineDispatcher = Dispatchers.Main

    val secondaryConfig:CoroutineDispatcher = Dispatchers.IO

}
