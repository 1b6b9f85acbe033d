/*
 * Stands in wherever a () -> Unit is required but nothing should happen.
 */
package com.android.zero

internal object HomeActivityNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
