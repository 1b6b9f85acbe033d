/*
 * Resolves the MainViewModel for the activity through Koin, from the activity's ViewModelStore,
 * default creation extras and Koin scope. The qualifier and both function arguments are ignored,
 * so no qualifier or parameters ever reach Koin.
 */
package com.android.zero

import androidx.activity.ComponentActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

internal class HomeActivityMainViewModelProvider(
    private val activity: ComponentActivity,
    @Suppress("UNUSED_PARAMETER") qualifier: Qualifier?,
    @Suppress("UNUSED_PARAMETER") function: Function0<*>?,
    @Suppress("UNUSED_PARAMETER") function2: Function0<*>?,
) : () -> MainViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): MainViewModel {
        val viewModelStore_ = activity.viewModelStore
        val creationExtras = activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // An existing MainViewModel in the store is returned instead of a new one.
        return resolveViewModel(
            MainViewModel::class, viewModelStore_,
            extras = creationExtras,
            qualifier = null, scope = scope, parameters = null,
        )
    }
}
