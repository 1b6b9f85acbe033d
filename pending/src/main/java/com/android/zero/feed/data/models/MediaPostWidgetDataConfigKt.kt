@file:JvmName("MediaPostWidgetDataConfigKt")

package com.android.zero.feed.data.models

import com.android.zero.common.ApplicationContext
import com.android.zero.models.ComplainStoryItemData
import app.share.UserPrefs

/**
 * Fields missing from the post get defaults: an empty post_id, a like count of 0, and the user's
 * name when displayLabel is null or empty.
 */
fun MediaPostWidgetDataConfig.toComplainCardData(): ComplainStoryItemData {
      return with(this) {
        ComplainStoryItemData(
        post_id = id ?: "",
        image_url = data?.mediaItems?.get(0)?.thumbnailPath,
        like = data?.reactions?.likeCountFromBackend ?: 0,
        caption = data?.title,
        name = data?.displayLabel.takeIf { !it.isNullOrEmpty() } ?: data?.userData?.name,
        profile_image = data?.userData?.imageUrl,
        null,
        hasShownTooltip = true,
        isOwner = UserPrefs.getUid(ApplicationContext.context) == data?.userData?.userId
    )}
}
