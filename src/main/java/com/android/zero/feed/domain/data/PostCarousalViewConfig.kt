/*
 * Wraps a post carousal data config as a feed widget that reports type 140 and is keyed by its id.
 */
package com.android.zero.feed.domain.data

import com.android.zero.feed.data.models.PostCarousalDataConfig

class PostCarousalViewConfig(
    val postCarousalDataConfig: PostCarousalDataConfig
) : WidgetViewConfig() {

    override fun getTypeInt(): Int
        = 140

    override fun getKey(): String?
        = postCarousalDataConfig.id
}
