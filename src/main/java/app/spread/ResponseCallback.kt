package app.spread

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

// ================================================================================================
// CLASS: ResponseCallback
// ================================================================================================
internal class ResponseCallback(private val listener: HttpClient.RequestListener?, private val httpClient: HttpClient): Callback {

    /**
     * The code -101 keeps I/O failures apart from the -100 URL rejection in HttpClient.
     */
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        listener?.onFailure(-101)

        // Mark the request as finished
        httpClient.released = true
    }

    /**
     * Errors while reading the body go to onFailure with the response code. released is set
     * whether or not a listener exists.
     */
    override fun onResponse(call: Call, response: Response) {
        listener?.run {
            try {
                // When response.body is null, the content passed on is null.
                val content = response.body?.string()
                this.onResponse(response.code, content)
            }
            catch (e: IOException) {
                e.printStackTrace()
                this.onFailure(response.code)
            }
        }

        // Mark the request as finished
        httpClient.released = true
    }
}
