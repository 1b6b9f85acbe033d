/*
 * A story user image listener that does nothing when called.
 */
package app.ui.compose

import com.android.zero.feed.presentation.views.StoryUserImageView

object NoOpStoryUserImageListener : (StoryUserImageView) -> Unit {
    override fun invoke(view: StoryUserImageView) {
    }
}
