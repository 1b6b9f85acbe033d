/*
 * Builds the EditProfileViewModel for the activity through Koin, using the activity's
 * ViewModelStore, default creation extras and Koin scope. The qualifier and both function
 * arguments are ignored, and resolution always runs with no qualifier and no parameters.
 */
package com.android.zero

import androidx.activity.ComponentActivity
import com.android.zero.profile.EditProfileViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

internal class HomeActivityEditProfileViewModelProvider(
    private val activity: ComponentActivity,
    @Suppress("UNUSED_PARAMETER") qualifier: Qualifier?,
    @Suppress("UNUSED_PARAMETER") function: Function0<*>?,
    @Suppress("UNUSED_PARAMETER") function2: Function0<*>?,
) : () -> EditProfileViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): EditProfileViewModel {
        val viewModelStore_ = activity.viewModelStore
        val creationExtras = activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // resolveViewModel reuses an instance already kept in this store, so repeated calls return
        // the same view model.
        return resolveViewModel(
            EditProfileViewModel::class, viewModelStore_,
            extras = creationExtras,
            qualifier = null, scope = scope, parameters = null
        )
    }
}
