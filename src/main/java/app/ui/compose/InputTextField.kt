package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

// Text field built on BasicTextField with optional leading and trailing icons and a placeholder
@Composable
@OptIn(ExperimentalComposeUiApi::class)
fun InputTextField(
    modifier: Modifier = Modifier,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    placeholder: String = "Placeholder",
    fontSize: TextUnit = MaterialTheme.typography.body2.fontSize,
    maxLines: Int = 4,
    @Suppress("SameParameterValue") maxLength: Int = Int.MAX_VALUE,
    onFocus: () -> Unit = {},
    onBlur: () -> Unit = {},
    onValueChange: (String) -> Unit = {}
) {

    // store the text as a mutable state
    val textState = rememberSaveable { mutableStateOf("") }
    val currentView = LocalView.current
    @Suppress("UNUSED_VARIABLE")
    val keyboardController = LocalSoftwareKeyboardController.current
    // Plain remember, not saveable: after the activity is recreated this starts as false until a
    // layout pass updates it.
    val isKeyboardOpen = remember {
        mutableStateOf(false)
    }

    // detect keyboard opening and closing by monitoring layout changes
    DisposableEffect(currentView) {
        // Keyed on the view, so this registers again only when the view changes.
        val layoutListener = GlobalLayoutListener(
            currentView,
            isKeyboardOpen
        )
        currentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        onDispose {
            currentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    // convey focus states outward based on keyboard
    if (isKeyboardOpen.value) {
        // This runs during composition, so it fires on every recomposition while the state holds,
        // not only when it changes. Callbacks should tolerate repeated calls.
        onFocus()
    } else {
        onBlur()
    }

    // First layer of content, the base-most layer is the field's decoratorBox,
    // which has the lone text input field inside it
    BasicTextField(
        modifier = modifier.fillMaxWidth(),
        value = textState.value,
        onValueChange = remember(maxLength, onValueChange, textState) { { incomingText: String ->
            if (incomingText.length <= maxLength) {
                // Input longer than maxLength is rejected whole, not truncated. With maxLength 10,
                // pasting that makes 12 characters leaves the previous text and skips the
                // callback. The default Int.MAX_VALUE never rejects.
                onValueChange(incomingText)
                // BasicTextField only shows textState, so skipping this update undoes the
                // keystroke on screen.
                textState.value = incomingText
            }
        } },

        maxLines = maxLines,
        textStyle = LocalTextStyle.current.copy(
            color = MaterialTheme.colors.onSurface,
            fontSize = fontSize
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        cursorBrush = SolidColor(MaterialTheme.colors.primary),

        // the inner-most part of the field is its core text-entry field,
        // this innerTextField, which is wrapped by the decorations below
        decorationBox = { innerTextField ->
            Row(modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // optional drawn leading icon
                if (leadingIcon != null) {
                    leadingIcon()
                    // The gap exists only when a leading icon is drawn.
                    Spacer(modifier = Modifier.width(8.dp))
                }

                // the second box holds the placeholder and the text entry;
                // the placeholder is drawn only if the field is empty
                Box(modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                ) {
                    // managed placeholder
                    if (textState.value.isEmpty()) {
                        // Drawn before innerTextField in the same Box, so the cursor and text sit
                        // on top of the placeholder.
                        Text("$placeholder", style = LocalTextStyle.current.copy(
                            color = Color.Gray,
                            fontSize = fontSize
                        ))
                    }
                    // BasicTextField expects innerTextField to be called exactly once inside
                    // decorationBox.
                    innerTextField()    // delegate drawing of the actual text entry itself
                }

                // optional clickable trailing icon, shown only if there is text

                if (trailingIcon != null) {     // optional drawn trailing icon
                    // The trailing icon is hidden while the field is empty.
                    if (textState.value.isNotEmpty()) {
                        // Keyed on textState so the same click action is reused across
                        // recompositions.
                        Box(modifier = Modifier
                            .clickable(onClick = remember(textState) { getClearAction(textState) })
                        ) {
                            trailingIcon()
                        }
                    }
                }
            }
        }
    )
}
