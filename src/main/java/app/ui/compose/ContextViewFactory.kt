/*
 * Builds a CertificateDownloadable from the given Context and stores it in viewState, so the
 * caller keeps a handle to the view it created.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import certificate.CertificateDownloadable

class ContextViewFactory(private val viewState: MutableState<CertificateDownloadable?>) : (Context) -> CertificateDownloadable {
    override fun invoke(ctx: Context): CertificateDownloadable {
        return CertificateDownloadable(ctx).also {
            viewState.value = it
        }
    }
}
