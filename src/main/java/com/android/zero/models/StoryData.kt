/*
 * Models the states of a story upload as a sealed hierarchy, and each state passes a fixed numeric
 * id to the base class.
 */
package com.android.zero.models

import com.android.zero.feed.data.models.MediaPostWidgetDataConfig

/**
 * The ids in use are 0, 1, 2, 5 and 6, so code that branches on id must not assume they run
 * without gaps.
 */
sealed class StoryData(val id:Int) {
    data class Success(val msg: String,val mediaPostWidgetDataConfig: MediaPostWidgetDataConfig) : StoryData(id = 2)
    data class Error(val msg: String?) : StoryData(id = 0)
    data class Uploading(val progress: Int?) : StoryData(id = 1)
    data class Processing(val progress: Int?) : StoryData(id = 5)
    data class Idle(val msg:String?) : StoryData(id = 6)
}
