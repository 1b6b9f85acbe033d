/*
 * Handles taps on annotated text: it finds a URL-tagged annotation covering the tapped character
 * and passes its item to DeepLinkHandler.
 */
package app.ui.compose

import androidx.compose.ui.text.AnnotatedString
import app.permission.DeepLinkHandler

class UrlAnnotationClickHandler(
    private val string: AnnotatedString,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // A start and end of the same offset match any URL range containing that character. The
        // first match wins, and a tap with no match does nothing.
        string.getStringAnnotations("URL", offset, offset)
            .firstOrNull()
            ?.let { annotation ->
                DeepLinkHandler.handleDeepLink(annotation.item)
            }
    }
}
