/*
 * Opens either the user's profile or a full-screen preview of their avatar, each added on
 * android.R.id.content with replace = false.
 */
package app.feed.story

import app.base.BaseActivity
import app.feed.ui.ImagePreviewFragment
import app.share.openFragment
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.User
import com.android.zero.feed.domain.data.ImagePreviewArgument
import com.android.zero.profile.ProfileFragment

class OpenProfileOrImagePreviewAction(
    private val isSelf: Boolean,
    private val user: User,
    private val source: String?
) : Function0<Unit> {
    override fun invoke() {
        // Assumes the current activity context is a BaseActivity; the cast throws otherwise.
        val isProfileOnTop = (ApplicationContext.activityContext as BaseActivity).isProfileOnTop()
        // A self user opens the profile unless one is already on top; otherwise, or for another
        // user, a non-null image URL opens the preview, else nothing happens.
        if (isSelf && !isProfileOnTop) {
            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                ProfileFragment.ProfileFragmentFactory.newInstance(user.userId, source),
                android.R.id.content,
                true,
                replace = false
            )
        } else if (user.imageUrl != null) {
            // The preview starts at index 0 with a single avatar item; if that item can't be
            // built, nothing opens.
            user.getImageAsMediaItem()?.let {
                (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                    ImagePreviewFragment.newInstance(ImagePreviewArgument(0, it, null, false)),
                    android.R.id.content,
                    true,
                    replace = false
                )
            }
        }
    }
}
