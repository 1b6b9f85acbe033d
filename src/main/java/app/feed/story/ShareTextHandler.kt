package app.feed.story

import app.share.ShareArguments
import app.share.ShareLauncher
import com.android.zero.feed.presentation.views.StoryInfoView

internal class ShareTextHandler(
    private val shareTextPrefix: String,
    private val shareTextSuffix: String,
    private val isAppLink: Boolean,
    private val storyInfoView: StoryInfoView,
) : (String) -> Unit {
    override fun invoke(generatedLink: String) {
        // The text is prefix, a blank line, suffix, a space, then the link. For example "Hi",
        // "See" and "L1" give "Hi\n\nSee L1".
        val text = "$shareTextPrefix\n\n$shareTextSuffix ".plus(generatedLink)
        val params = ShareArguments(
            inviteLink = text,
            openInApp = isAppLink,
            fileUri = null,
            copyLink = false,
            comment = true,
        )
        storyInfoView.context?.let { context ->
            ShareLauncher.shareWithArguments(
                context = context,
                shareParams = params,
            )
        }
    }
}
