/*
 * Fetches UserDeviceSync from the Koin scope of the given component callbacks each time it is
 * invoked; the qualifier and function arguments are ignored. Whether each call yields a new
 * instance depends on its Koin definition.
 */
package com.android.zero

import android.content.ComponentCallbacks
import com.android.zero.common.UserDeviceSync
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

internal class HomeActivityUserDeviceSyncProvider(
    private val callbacks: ComponentCallbacks,
    @Suppress("UNUSED_PARAMETER") qualifier: Qualifier?,
    @Suppress("UNUSED_PARAMETER") function: Function0<*>?,
) : () -> UserDeviceSync {
    @OptIn(KoinInternalApi::class)
    override fun invoke() = callbacks.getKoinScope().get<UserDeviceSync>()
}
