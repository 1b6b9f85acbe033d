/*
 * One click listener serves several screens. The index given at construction decides how the
 * untyped owner is cast and what a click does: preview the media items, toggle slide playback,
 * open a user's profile, or go back from pin details. The owner must be the type its index
 * expects, or the cast throws ClassCastException.
 */
package app.creation

import android.view.View
import app.base.BaseActivity
import app.feed.ui.ImageSlidePageFragment
import app.share.hideView
import app.share.makeVisible
import app.share.openFragment
import app.share.openImagePreview
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.User
import com.android.zero.profile.ProfileFragment
import pins.PinDetailsFragment

class ClickHandler(private val owner: Any, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {   /*MediaItemView*/
                val itemView = owner as MediaItemView
                itemView.context.openImagePreview(
                    index = 0,
                    items = itemView.list,
                    user = itemView.user,
                    postId = itemView.postId,
                    title = itemView.postTitle
                )
            }

            1 -> {   /*ImageSlidePageFragment*/
                val fragment = owner as ImageSlidePageFragment
                val player = fragment.binding.itemStoryPlayerview.player
                // Inverts playback, so a paused player is asked to play and a playing one to
                // pause. The play icon below follows the state read after this change.
                player?.playWhenReady = !(fragment.binding.itemStoryPlayerview.player?.isPlaying ?: false)

                if (fragment.binding.itemStoryPlayerview.player?.isPlaying ?: false) {
                    fragment.binding.run {
                        playIcon.hideView()
                    }
                } else {
                    fragment.binding.run {
                        playIcon.makeVisible()
                    }
                }
            }

            2 -> {
                val user = owner as User
                val profileFragment = ProfileFragment.newInstance(user.userId, null)
                // Needs the current activity to be a BaseActivity. The profile is placed over the
                // whole content area.
                val manager = (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
                manager.openFragment(profileFragment, android.R.id.content)
            }

            else -> {   /*PinDetailsFragment*/
                val fragment = owner as PinDetailsFragment
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
