package app.spread

import cl.f_2
import cl.g_2
import cl.h0_2
import java.io.IOException

// ================================================================================================
// CLASS: ResponseCallback
// ================================================================================================
internal class ResponseCallback(private val listener: HttpClient.RequestListener?, private val httpClient: HttpClient): g_2 {

    /**
     * The code -101 keeps I/O failures apart from the -100 URL rejection in HttpClient.
     */
    override fun onFailure(call: f_2, e: IOException) {
        e.printStackTrace()
        listener?.onFailure(-101)

        // Mark the request as finished
        httpClient.released = true
    }

    /**
     * Errors while reading the body go to onFailure with the response code. released is set
     * whether or not a listener exists.
     */
    override fun onResponse(call: f_2, response: h0_2) {
        listener?.run {
            try {
                // When response.i is null, the content passed on is null.
                val content = response.i?.k()
                this.onResponse(response.f, content)
            }
            catch (e: IOException) {
                e.printStackTrace()
                this.onFailure(response.f)
            }
        }

        // Mark the request as finished
        httpClient.released = true
    }
}
