/*
 * Invoking this does nothing; it fills a () -> Unit slot with no behaviour.
 */
package com.android.zero

internal object HomeActivityIdleAction : () -> Unit {
    override fun invoke() = Unit
}
