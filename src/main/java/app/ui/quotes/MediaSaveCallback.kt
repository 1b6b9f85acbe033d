/*
 * Callback that receives an output file path. When saving is on and the config has both data and
 * an id, it scans and shares that file to the OTHERS target. After that it runs onComplete.
 */
package app.ui.quotes

import android.content.Context
import app.share.CommonUtils
import app.share.PostShareHelper
import com.android.zero.feed.data.models.MediaPostData
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig

class MediaSaveCallback(
    private val shouldSave: Boolean,
    private val config: MediaPostWidgetDataConfig?,
    private val onComplete: (() -> Unit)?,
    private val context: Context
) : (String) -> Unit {
    override fun invoke(outputPath: String) {
        if (shouldSave) {
            config?.data?.let { data: MediaPostData ->
                config.id?.let { id ->
                    PostShareHelper.scanFileThenShare(context, outputPath, CommonUtils.ShareTarget.OTHERS, data, id)
                }
            }
        }
        // onComplete runs whether or not the share happened, including when shouldSave is false or
        // the config is null.
        onComplete?.invoke()
    }
}
