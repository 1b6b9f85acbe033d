/*
 * Enumerates notification kinds; only NotificationMedia is defined.
 */
package app.share

enum class NotificationType {
    NotificationMedia
}
