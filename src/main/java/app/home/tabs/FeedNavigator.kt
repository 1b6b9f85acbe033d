/*
 * Declares feed loading and opening a post by id.
 */
package app.home.tabs

import com.android.zero.common.base.data.Request

interface FeedNavigator {
    fun loadFeed(request: Request)
    fun openPost(postId: String, newTask: Boolean)
}
