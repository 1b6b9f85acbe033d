package evretra

import android.content.Context

import com.android.zero.feed.data.models.MediaPostData
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig

import app.share.CommonUtils
import app.share.PostShareHelper

/**
 * Callback that takes the path of a produced file and shares it through shareMode (other apps
 * unless given) with the post data held in the config.
 */
class ShareOutputHandler(
    val context: Context,
    val config: VerMediaPostWidgetViewConfig,
    val shareMode: CommonUtils.ShareTarget = CommonUtils.ShareTarget.OTHERS
) : (String) -> Unit {

    override fun invoke(outputPath: String) {
        val mediaPostData: MediaPostData = config.mediaPostWidgetDataConfig.data!!
        // The post id is asserted non-null, so a config without an id throws here before anything
        // is shared.
        PostShareHelper.scanFileThenShare(
            context = context,
            outputPath = outputPath,
            shareMode = shareMode,
            post = mediaPostData,
            postId = config.mediaPostWidgetDataConfig.id!!
        )
    }
}
