package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.factory.ScopedViewModelFactory
import app.scope.Scope
import app.value.Valued
import kotlin.reflect.KClass

/**
 * Returns the ViewModel held in viewModelStore, creating it through ScopedViewModelFactory with
 * scope, qualifier and onViewModelClose when the store has none yet.
 */
fun <VM : ViewModel> createViewModel(
    vmClass: KClass<VM>,
    viewModelStore: ViewModelStore,
    key: String?,
    extras: CreationExtras,
    qualifier: Valued? = null,
    scope: Scope,
    onViewModelClose: (() -> Unit)? = null
): VM {
    return ViewModelProvider(
        viewModelStore,
        ScopedViewModelFactory(vmClass, scope, qualifier, onViewModelClose),
        extras
    ).run {
        // A non-null qualifier becomes the store key, so one store can hold several instances of
        // vmClass; without it a non-null key does the same, and with neither there is one
        // instance per class per store.
        if (qualifier != null) {
            get(qualifier.value, vmClass.java)
        } else if (key != null) {
            get(key, vmClass.java)
        } else {
            get(vmClass.java)
        }
    }
}
