/*
 * Wraps a share-profile-picture data config as a widget view config of type 132, whose key is that
 * config's id.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.ListPinShareProfilePictureWidgetDataConfig

class ListPinShareProfilePictureWidgetViewConfig(
    val listPinShareProfilePictureDataConfig: ListPinShareProfilePictureWidgetDataConfig
) : WidgetViewConfig() {
    override fun getTypeInt(): Int {
        return 132
    }

    override fun getKey(): String? {
        return listPinShareProfilePictureDataConfig.id
    }
}
