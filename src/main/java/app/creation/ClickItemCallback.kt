/*
 * Opens a full-screen preview of the media selected while composing a post. Each selected local
 * path becomes an audio, video or image item according to its file type. The signed-in user is
 * loaded from JSON stored in preferences. Both go, with the given index, into an argument for an
 * image preview fragment opened over the activity.
 */
package app.creation

import android.content.Context
import android.os.Bundle
import app.feed.ui.ImagePreviewFragment
import app.share.openFragment
import app.vaccination.states.GsonHelper
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.aws.FileUtilities
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.feed.data.models.AudioMediaItem
import com.android.zero.feed.data.models.ImageMediaItem
import com.android.zero.feed.data.models.LinkData
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.VideoMediaItem
import com.android.zero.feed.domain.data.ImagePreviewArgument

class ClickItemCallback(private val postFragment: PostFragmentV2) :
    Function3<String, Boolean, Int, Unit> {
    override fun invoke(
        url: String,
        isFrom: Boolean,
        originalIndex: Int
    ) {
        val paths = postFragment.viewModel.selectedPathsLiveData.value
        // A null or empty selection gives null items rather than an empty list. Paths of no known
        // type are dropped, so [a.mp3, b.txt, c.jpg] yields two items, and positions after b.txt
        // move down by one.
        val items = if (paths.isNullOrEmpty()) null else paths.mapNotNull { path ->
            when {
                // Local items all carry the fixed version "1" and a LinkData holding only the path.
                FileUtilities.isAnAudio(path) -> AudioMediaItem(
                    type = "AUDIO",
                    version = "1",
                    linkData = LinkData(path, null, null)
                )

                FileUtilities.isVideoFile(path) -> VideoMediaItem(
                    "VIDEO",
                    "1",
                    null,
                    LinkData(path, null, null),
                    0,
                    true
                )

                FileUtilities.isAnImage(path) -> ImageMediaItem(
                    type = "IMAGE",
                    version = "1",
                    linkData = LinkData(path, null, null)
                )

                else -> null
            }
        }

        // A missing or empty stored user string yields a null user and is never parsed.
        val user =
            ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getString(
                "user_object", ""
            )?.takeIf { it.isNotEmpty() }?.let { userObject ->
                GsonHelper.gson.fromJson(userObject, User::class.java)
            }
        // originalIndex is passed through unchanged.
        val arg = ImagePreviewArgument(
            originalIndex,
            items,
            user,
            true
        )
        // The argument is stored in a Bundle under the key arg, and the preview covers the
        // activity's whole content area.
        postFragment.requireActivity().supportFragmentManager.openFragment(
            ImagePreviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg", arg)
                }
            },
            android.R.id.content,
            true,
            false,
        )
    }
}
