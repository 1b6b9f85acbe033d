/*
 * Supplies the activity's default view-model creation extras on each call; the function argument
 * passed to the constructor is ignored.
 */
package com.android.zero

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class HomeActivityCreationExtrasProvider(
    @Suppress("UNUSED_PARAMETER") function: Function0<*>?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke() = activity.defaultViewModelCreationExtras
}
