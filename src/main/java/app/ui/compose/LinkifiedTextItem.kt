package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.theme.regularTextStyle
import com.android.zero.R

class LinkifiedTextItem(private val text: String) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val annotatedString: AnnotatedString =
            buildAnnotatedString {
                // Newlines become spaces in the output, and runs of separators yield empty words,
                // each still followed by a space.
                val words = text.split(" ", "\n")

                words.forEach { word ->
                    if (word.startsWith("http://") ||
                        word.startsWith("https://") ||
                        word.startsWith("www.")
                    ) {
                        pushStringAnnotation(
                            tag = "URL",
                            annotation = word,
                        )
                        withStyle(
                            style =
                                SpanStyle(
                                    color = Color.Blue,
                                    textDecoration = TextDecoration.Underline,
                                ),
                        ) {
                            append(word)
                        }
                        pop()
                    } else {
                        append(word)
                    }
                    append(" ")
                }
            }

        ClickableText(
            text = annotatedString,
            style =
                regularTextStyle(
                    fontSize = 18.sp,
                    color = colorResource(id = R.color.grey_333333),
                    scale = 1.5f,
                ),
            onClick = remember(annotatedString) { UrlAnnotationClickHandler(annotatedString) },
        )
    }
}
