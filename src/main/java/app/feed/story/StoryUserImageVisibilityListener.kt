/*
 * Hides the story user image when told it should not be visible; true leaves it unchanged.
 */
package app.feed.story

import app.share.hideView
import com.android.zero.feed.presentation.views.StoryUserImageView

class StoryUserImageVisibilityListener(private val userImageView: StoryUserImageView) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (!p1)
            userImageView.binding.userImage.hideView()
    }
}
