package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CertificateScreen()
{
    // Surface fills the screen and supplies the Material background and content colour for
    // the certificate content.
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        CertificateScreenLambdas.certificateContent()
    }
}
