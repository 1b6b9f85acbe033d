/*
 * Maps notification permission outcomes to ints: 1 allowed, 0 denied, -1 none.
 */
package com.android.zero.common.notification.data

enum class NotificationPermissionState(val state: Int) {
    ALLOWED(1),
    DENIED(0),
    NONE(-1)
}
