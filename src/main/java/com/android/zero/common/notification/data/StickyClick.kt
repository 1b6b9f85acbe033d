/*
 * Enumerates sticky-notification click states: idle, right, left, or cancel.
 */
package com.android.zero.common.notification.data

enum class StickyClick {
   Idle,
   Right,
   Left,
   Cancel
}
