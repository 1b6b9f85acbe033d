package precaching

import app.share.CommonUtils
import app.spread.TwitterVideoFetcher
import com.android.zero.beta_gamma.VideoMeta
import com.android.zero.beta_gamma.XFile

/**
 * Resolves the video file whose quality equals quality. Without a match the last file's URL is
 * used; a null list yields null.
 */
class GammaVideoCallback(private val url: String?, private val quality: String?, private val callback: (String?) -> Unit) : TwitterVideoFetcher.VideoCallback {
    override fun onResult(results: ArrayList<XFile>?, video: VideoMeta?) {
        if (results == null) {
            CommonUtils.logDebug("MediaPrecaching", "gamma video invalid")
            callback(null)
            return
        }
        var fileUrl: String? = null
        CommonUtils.logDebug("MediaPrecaching", "gamma  = ${url}")
        for (file in results) {
            fileUrl = file.url
            CommonUtils.logDebug("MediaPrecaching", "gamma : ${file.quality} url: ${fileUrl}")
            if (file.quality == quality) {
                callback(fileUrl)
                return
            }
        }
        callback(fileUrl)
    }

    override fun onFailure() {}
}
