/*
 * Returns the activity's default ViewModelProvider.Factory on every call, with no caching of its
 * own.
 */
package com.android.zero

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class HomeActivityViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
