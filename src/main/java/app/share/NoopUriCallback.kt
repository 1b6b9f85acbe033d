/*
 * A Uri callback that does nothing, for callers that require one.
 */
package app.share

import android.net.Uri

object NoopUriCallback : (Uri) -> Unit {
    override fun invoke(uri: Uri) = Unit
}
