package app.network

import android.util.SparseArray
import java.io.IOException
import java.util.regex.Pattern
import app.network.ExtractorHttpClient.Callback

// Class for handling the callback of the player page request
class PlayerPageCallback(private val owner: VideoExtractor) : Callback {
    // Handle success response from the player page request
    @Throws(IOException::class)
    override fun onSuccess(responseCode: Int, responseBody: String?) {
        // Stays null when neither source yields streams; the listener then gets null streams
        // alongside owner.details.
        var streams: SparseArray<VideoStream>? = null

        // Without a response body the listener gets no result
        if (responseBody.isNullOrEmpty()) {
            // Returns before pageHtml is cleared, as onFailure does too.
            owner.listener?.onResult(null, null)
            return
        }

        val json = owner.parseJson(responseBody)
        // If 'streamingData' is present in the response, then process it
        if (json != null && json.has("streamingData")) {
            // The body is parsed directly only when it has streamingData; otherwise the stored
            // pageHtml is searched.
            streams = owner.parseStreams(responseBody)
        } else if (owner.pageHtml.isNotEmpty()) {
            // Extract the player response JSON from the page content using a regular expression
            val matcher = Pattern.compile("ytInitialPlayerResponse = \\{(.*?);</script>")
                .matcher(owner.pageHtml)

            if (matcher.find()) {
                // The capture starts after the opening brace, so it is put back before parsing.
                streams = owner.parseStreams("{" + matcher.group(1))
            }
        }

        // Notify the listener with the extracted streams and details
        owner.listener?.onResult(streams, owner.details)
        // Cleared after each successful response so a later one cannot match this page.
        owner.pageHtml = ""
    }

    // Handle failure response from the player page request
    override fun onFailure(responseCode: Int) {
        owner.listener?.onResult(null, null)
    }
}
