/*
 * Distinguishes manual from automatic sticky notifications; only these two values exist.
 */
package com.android.zero.common.notification.data

enum class StickyType {
    Manual,
    Auto,
}
