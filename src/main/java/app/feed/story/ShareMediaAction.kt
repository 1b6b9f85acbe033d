/*
 * Shows the download sheet only when remote config allows it and the post has no visual media,
 * with null data counting as none; otherwise shares through ShareChannel.ANDROID.
 */
package app.feed.story

import app.models.ShareChannel
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.presentation.views.StoryInfoView

class ShareMediaAction(private val storyView: StoryInfoView) : () -> Unit {
    override fun invoke() {
        if (FirebaseRemoteConfigUtil.canShowDownloadSheet() &&
            storyView.widgetConfig.mediaPostWidgetDataConfig.data?.getAllVisualMediaRemoveAudios().isNullOrEmpty()
        )
            storyView.mediaShareImpl.showDownloadSheet()
        else
            storyView.mediaShareImpl.share(ShareChannel.ANDROID)
    }
}
