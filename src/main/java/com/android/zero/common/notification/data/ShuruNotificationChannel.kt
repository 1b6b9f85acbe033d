/*
 * Lists notification channels, each pairing a channel id with a user-facing name and description.
 * Arguments are passed by name, so their written order differs from the constructor's parameter
 * order. The ids run from my_channel_01 to my_channel_10 with no repeats, while declaration order
 * does not follow the id numbers.
 */
package com.android.zero.common.notification.data

enum class ShuruNotificationChannel(val channelId: String,val channelName: String,val description: String) {
    CALL(channelName = "Calls", channelId = "my_channel_06", description = "When you receive a calls on Kestrel."),
    LIVE(channelName = "Live Videos", channelId = "my_channel_05", description = "When someone comes live."),
    CUSTOM(channelName = "Custom Notification", channelId = "my_channel_04", description = "Customised Notifications by Kestrel"),
    GENERIC(channelName = "My Activities", channelId = "my_channel_01", description = "General Notifications."),
    RESUME_NOTIFICATION(channelName = "Resume Watching", channelId = "my_channel_03", description = "Continue watching where you stop!"),
    STICKY(channelName = "Sticky Latest News", channelId = "my_channel_07", description = "Top trending new of your local area."),
    MEDIA_DOWNLOAD(channelName = "Media Download", channelId = "my_channel_02", description = "Download progress tracker."),
    /**
     * CUSTOM_SOUND and CUSTOM_SOUND_NEWS show the same name and description to the user and differ
     * only in channel id.
     */
    CUSTOM_SOUND(channelName = "Kestrel Special", channelId = "my_channel_08", description = "Special notification for the user "),
    MEDIA_NOTIFICATION(channelName = "Media Playback", channelId = "my_channel_09", description = "Post Media Playback notifications."),
    CUSTOM_SOUND_NEWS(channelName = "Kestrel Special", channelId = "my_channel_10", description = "Special notification for the user "),
}
