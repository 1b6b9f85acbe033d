package evretra

import android.content.Context

import com.android.zero.feed.data.models.MediaPostData
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig

import app.share.CommonUtils
import app.share.PostShareHelper

/**
 * Callback that takes the path of a produced file and shares it to other apps with the post data
 * held in the config.
 */
class ShareOutputHandler(
    val context: Context,
    val config: VerMediaPostWidgetViewConfig
) : (String) -> Unit {

    override fun invoke(outputPath: String) {
        val mediaPostData: MediaPostData = config.mediaPostWidgetDataConfig.data
        // The post id is asserted non-null, so a config without an id throws here before anything
        // is shared.
        PostShareHelper.scanFileThenShare(
            context = context,
            outputPath = outputPath,
            shareMode = CommonUtils.ShareTarget.OTHERS,
            post = mediaPostData,
            postId = config.mediaPostWidgetDataConfig.id!!
        )
    }
}
