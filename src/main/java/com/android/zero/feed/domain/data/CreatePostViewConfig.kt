/*
 * Wraps a create-post trigger as a widget view config keyed by its id, and chooses the view type
 * from the trigger's type string.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.CreatePostTriggerConfig

class CreatePostViewConfig(val createPostTriggerConfig: CreatePostTriggerConfig) :
    WidgetViewConfig() {

    override fun getKey(): String? {
        return createPostTriggerConfig.id
    }

    override fun getTypeInt(): Int {
        // Only "create_post" maps to 113. "create_post_cat", any other string and null all map to
        // 122.
        return when (createPostTriggerConfig.type) {
            "create_post_cat" -> {
                122
            }
            "create_post" -> {
                113
            }
            else -> 122
        }

    }
}
