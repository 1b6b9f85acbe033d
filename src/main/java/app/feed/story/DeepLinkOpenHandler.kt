package app.feed.story

import app.share.ShareArguments
import app.share.ShareLauncher
import com.android.zero.feed.presentation.views.StoryInfoView

internal class DeepLinkOpenHandler(
    private val shouldOpenInApp: Boolean,
    private val storyInfoView: StoryInfoView,
) : (String) -> Unit {
    override fun invoke(deepLink: String) {
        val params = ShareArguments(
            inviteLink = deepLink,
            openInApp = shouldOpenInApp,
            fileUri = null,
            copyLink = false,
            comment = true,
        )
        // With a null context nothing is shared. The deep link is passed unchanged as the invite
        // text.
        storyInfoView.context?.let { context ->
            ShareLauncher.shareWithArguments(
                context = context,
                shareParams = params,
            )
        }
    }
}
