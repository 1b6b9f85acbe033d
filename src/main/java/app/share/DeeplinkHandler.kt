/*
 * A function object that passes a deeplink to shareWithArguments with fixed flags, then calls
 * share.
 */
package app.share

import android.content.Context

class DeeplinkHandler(
    private val context: Context,
    private val share: () -> Unit
) : (String?) -> Unit {

    override fun invoke(deeplink: String?) {
        val shareArguments = ShareArguments(deeplink, null, true, false, true)
        shareWithArguments(context, shareArguments)
        share()
    }
}
