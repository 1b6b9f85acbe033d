/*
 * Wraps a list of carousel posts in one data object.
 */
package com.android.zero.common.notification.data

data class FlashCarouselWrapper(
    val data:List<FlashCarouselPostData>
)
