/*
 * Lists sticky-notification actions: fetch and display, cancel, or do nothing.
 */
package com.android.zero.common.notification.data

enum class StickyNotificationActionable {
    FetchAndDisplay,
    Cancel,
    None,
}
