/*
 * A function object that does nothing when invoked, for any () -> Unit callback.
 */
package com.android.zero

internal object HomeActivityEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
