package certificate

import androidx.compose.runtime.Composable
import app.ui.compose.CertificateScreen

/**
 * One shared lambda, so every ComposeView using it receives the same content instance.
 */
object CertificateComposables {
    // Content shown in the certificate ComposeView
    val composableContent = @Composable {
        CertificateScreen()
    }

}
