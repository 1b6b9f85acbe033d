/*
 * Resolves the OnBoardingViewModel through Koin using the activity's ViewModelStore, default
 * creation extras and Koin scope. Neither the qualifier nor the two function arguments is used;
 * the lookup always passes no qualifier and no parameters.
 */
package com.android.zero

import androidx.activity.ComponentActivity
import com.android.zero.onboard.viewmodels.OnBoardingViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

internal class HomeActivityOnBoardingViewModelProvider(
    private val activity: ComponentActivity,
    @Suppress("UNUSED_PARAMETER") qualifier: Qualifier?,
    @Suppress("UNUSED_PARAMETER") function: Function0<*>?,
    @Suppress("UNUSED_PARAMETER") function2: Function0<*>?,
) : () -> OnBoardingViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): OnBoardingViewModel {
        val viewModelStore_ = activity.viewModelStore
        val creationExtras = activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // A view model already held by this store is handed back rather than created again.
        return resolveViewModel(
            OnBoardingViewModel::class, viewModelStore_,
            extras = creationExtras,
            qualifier = null, scope = scope, parameters = null,
        )
    }
}
