/*
 * Turns an extractor result into an AlphaResponse for a callback. It scans the streams in key
 * order, and the first stream whose format itag equals the requested one supplies the URL,
 * duration and an orientation code. A missing result or no match gives null.
 */
package precaching

import android.util.SparseArray
import app.network.VideoErrorInfo
import app.network.VideoExtractor
import app.network.VideoStream
import app.share.CommonUtils
import com.android.zero.precaching.AlphaResponse

class AlphaVideoCallback(private val callback: (AlphaResponse?) -> Unit, private val itag: Int) : VideoExtractor.Callback {
    override fun onResult(result: SparseArray<VideoStream>?, error: VideoErrorInfo?)  {
        if(result == null) {
            CommonUtils.logDebug("MediaPrecaching", "alpha: video invalid")
            callback(null)
            return
        }
        // keyAt walks the SparseArray by position, so the first matching stream wins and the
        // return below ends the scan.
        for (i in 0 until result.size()) {
            val stream = result[result.keyAt(i)]
            val url = stream.url
            val format = stream.format
            CommonUtils.logDebug("MediaPrecaching", "alpha, itag = ${format.itag},  url = ${url}")

            if(format.itag == itag){
                // The duration is divided by 1000 and truncated, so 95500 becomes 95.
                val duration = (stream.duration / 1000).toInt()
                val width = stream.width
                val height = stream.height
                // Orientation is 1 when wider than tall, 2 when square, and 0 when taller or when
                // either size is null.
                val orientation = if(width != null && height != null){
                    when {
                        width > height -> 1
                        width == height -> 2
                        else -> 0
                    }
                }else{
                    0
                }
                val alphaResponse = AlphaResponse(url, duration, orientation)
                callback(alphaResponse)
                return
            }
        }
        callback(null)
        CommonUtils.logDebug("MediaPrecaching", "-----------------------")
    }

    override fun onFailure()  {}
}
