/*
 * Lazy list content lambda that adds one item, which renders a certificate row built from the
 * given index, title, click handler and shared expanded state.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import certificate.CertificateDownloadable

class LazyColumnContent(
    private val index: Int,
    private val title: String,
    private val onClick: () -> Unit,
    private val expandedState: MutableState<CertificateDownloadable?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            with(CertificateScreenItem(index, title, onClick, expandedState)) { Content() }
        }
    }
}
