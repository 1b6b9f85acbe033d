/*
 * Picks, from the fetched files, the stream URL whose quality label matches the requested one and
 * passes it to the callback. Without a match it passes the last file's URL, and a null list gives
 * null.
 */
package precaching

import app.share.CommonUtils
import app.spread.VideoExtractor
import com.android.zero.beta_gamma.FbFile
import com.android.zero.beta_gamma.VideoMeta

class BetaVideoCallback(private val callback: (String?) -> Unit, private val url: String?, private val quality: String?) : VideoExtractor.VideoListener{
    override fun onVideoReady(fbFileList: ArrayList<FbFile>?, meta: VideoMeta?)  {
        if(fbFileList == null) {
            CommonUtils.logDebug("MediaPrecaching", "beta video invalid")
            callback(null)
            return
        }
        var streamUrl: String? = null
        CommonUtils.logDebug("MediaPrecaching", "beta  = ${url}")
        for (fbFile in fbFileList) {
            streamUrl = fbFile.url
            CommonUtils.logDebug("MediaPrecaching", "beta : ${fbFile.quality} streamUrl: ${streamUrl}")
            if (fbFile.quality == quality) {
                callback(streamUrl)
                return
            }
        }
        // For example, files 360p then 720p with quality 480p pass the 720p URL, and an empty list
        // passes null.
        callback(streamUrl)
        CommonUtils.logDebug("MediaPrecaching", "beta -----------------------")
    }

    override fun onFailure()  {}
}
