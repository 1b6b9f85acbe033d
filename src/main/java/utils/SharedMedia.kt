package utils

import androidx.fragment.app.FragmentActivity
import app.share.TransitionType
import app.share.openFragment
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.feed.domain.data.PostArguments
import deeplink.ShareLauncherPayload

/**
 * Opens the post composer over [activity] with the shared media already attached: PostFragmentV2
 * reads them from its "d_arg" argument, and the shared text as the caption from "post_args". It
 * slides up like the "create" shortcut.
 */
fun openSharedMedia(activity: FragmentActivity, payload: ShareLauncherPayload) {
    val fragment = PostFragmentV2.newInstance()
    fragment.arguments?.putParcelableArrayList("d_arg", payload.uris)
    payload.text?.let { fragment.arguments?.putParcelable("post_args", PostArguments(prefilledText = it)) }
    activity.supportFragmentManager.openFragment(
        fragment,
        android.R.id.content,
        true,
        false,
        TransitionType.BOTTOM_TO_TOP
    )
}
