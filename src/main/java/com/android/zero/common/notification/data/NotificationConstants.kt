/*
 * Collects string constants for notification handling; because each is a const val, its value is
 * inlined into calling code at compile time, so changing one means recompiling every user of it.
 */
package com.android.zero.common.notification.data

object NotificationConstants {

    const val NOTIFICATION_TYPE_V2 = "notification_type"

    const val NOTIFICATION_TITLE = "title"
    const val NOTIFICATION_SUBTITLE = "sub_title"
    const val NOTIFICATION_MEDIA = "media"
    /**
     * DISPLAY_TYPE and NOTIFICATION_DISPLAY_TYPE hold the same string, so both names read the same
     * key.
     */
    const val DISPLAY_TYPE = "display_type"
    /**
     * GROUP_DISPLAY_TYPE and STANDALONE_DISPLAY_TYPE are the two display-type strings defined
     * here.
     */
    const val GROUP_DISPLAY_TYPE = "group"
    const val STANDALONE_DISPLAY_TYPE = "standalone"
    const val NOTIFICATION_PRIORITY = "notification_priority"
    const val SHOW_BIG_IMAGE = "showBigImage"
    const val NOTIFICATION_SOUND = "sound"
    const val SOUND_DURATION = "sound_dur"
    const val STICKY_TYPE = "stickyType"
    const val STICKY_NOTIFICATION = "stickyNotification"
    const val LOCAL_RESUME_NOTIFICATION = "localResumeNotification"
    const val PULL_NOTIFICATION = "pullNotification"
    const val FLASH_NOTIFICATION = "flashNotification_v2"

    const val RING_LONG = "long"
    const val RING_MID = "medimum"

    const val NOTIFICATION_DEEPLINK = "deep_link"
    const val NOTIFICATION_NAVIGATION = "navigation"

    const val NOTIFICATION_BIG_IMG = "notification_big_img"
    const val NOTIFICATION_BG = "notification_bg"

    /**
     * Each of these three strings equals its constant's own name in upper case.
     */
    const val START_RING_TONE_FOR_LIVE = "START_RING_TONE_FOR_LIVE"
    const val STOP_RING_TONE = "STOP_RING_TONE"
    const val PLAY_RING_TONE = "PLAY_RING_TONE"

    const val ADDITIONAL_DATA = "additional_data"
    const val NOTIFICATION_RENDER_TYPE = "renderType"
    /**
     * NOTIFICATION_TYPE is the short "ty", distinct from NOTIFICATION_TYPE_V2, so the two names
     * look up different keys.
     */
    const val NOTIFICATION_TYPE = "ty"
    const val NOTIFICATION_IMAGE = "image"
    const val NOTIFICATION_LARGE_IMAGE = "largeImage"
    const val NOTIFICATION_USER_IMAGE = "userImg"
    const val NOTIFICATION_DISPLAY_TYPE = "display_type"
    const val IS_UNIQUE = "isUnique"
    const val NOTIFICATION_SOURCE = "notificationSource"
    /**
     * FLASH_NOTI lacks the "_v2" suffix of FLASH_NOTIFICATION, so the two are not interchangeable.
     */
    const val FLASH_NOTI = "flashNotification"
    const val POSTED_NOTI_ID = "notiId"
    const val NOTIFICATION_PARAMS = "notiParams"

    const val COMMUNICATION = "communication"
    /**
     * CUSTOM_NEWS_TRACK continues this numbering as "track_03".
     */
    const val CUSTOM_TRACK_01 = "track_01"
    const val CUSTOM_TRACK_02 = "track_02"
    const val CUSTOM_NEWS_TRACK = "track_03"
}
