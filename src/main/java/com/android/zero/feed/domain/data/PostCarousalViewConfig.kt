package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.PostCarousalDataConfig

class PostCarousalViewConfig(
    val postCarousalDataConfig: PostCarousalDataConfig
) : WidgetViewConfig() {

    override val typeInt: Int
        get() = 140

    /**
     * Null whenever the data config has no id.
     */
    override val key: String?
        get() = postCarousalDataConfig.id
}
