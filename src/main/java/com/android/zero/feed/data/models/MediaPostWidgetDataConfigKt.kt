@file:JvmName("MediaPostWidgetDataConfigKt")

package com.android.zero.feed.data.models

import com.android.zero.common.ApplicationContext
import com.android.zero.models.ComplainStoryItemData
import app.share.UserPrefs

/**
 * Fields missing from the post get defaults: an empty id, a support (like) count of 0, and the
 * user's name as label when displayLabel is null or empty.
 */
fun MediaPostWidgetDataConfig.toComplainCardData(): ComplainStoryItemData {
      return with(this) {
        ComplainStoryItemData(
        id = id ?: "",
        storyIcon = data?.mediaItems?.firstOrNull()?.thumbnailPath,
        supportCount = data?.reactions?.getLikeCountFromBackend() ?: 0,
        title = data?.title,
        label = data?.displayLabel.takeIf { !it.isNullOrEmpty() } ?: data?.userData?.name,
        labelIcon = data?.userData?.imageUrl,
        deepLink = null,
        isPost = true,
        isSelf = UserPrefs.getUid(ApplicationContext.context) == data?.userData?.userId
    )}
}
