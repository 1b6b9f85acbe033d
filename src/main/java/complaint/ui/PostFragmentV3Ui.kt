/*
 * Renders a full-screen form for typing a complaint, with a back row, an eight-line text field and
 * a black bottom bar holding gallery, camera and text labels plus a round send button. The typed
 * text is kept only in local composition state and reaches PostFragmentV3ViewModel only when a bar
 * item is tapped, wrapped as a different TextValue case per item. The view model's formStateFlow
 * feeds back one flag, isPosting, which locks the field, disables the gallery and camera taps and
 * swaps the send icon for a spinner. On first composition the field takes focus and the keyboard
 * is shown.
 */
package complaint.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.AppImage
import app.share.clickableWithoutIndicator
import app.helpers.reportException
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import app.theme.mediumTextStyle
import app.theme.regularTextStyle
import com.android.zero.R
import com.android.zero.v3_creation.PostFragmentV3ViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import postcreation.TextValue

@Composable
fun PostFragmentV3Ui(
    modifier: Modifier = Modifier,
    postFragmentV3ViewModel: PostFragmentV3ViewModel
) {
    // collectAsState subscribes to formStateFlow for as long as this composable is composed, and
    // any new emission triggers recomposition.
    val uiStateFlow = postFragmentV3ViewModel.formStateFlow.collectAsState()
    // The draft lives only here through remember, so the view model sees it only through the
    // onEvent calls below.
    val localComplaintText = remember { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val focusRequester: FocusRequester = remember { FocusRequester() }
    val backDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    val context = LocalContext.current
    // Keyed on Unit, this runs once on entering composition. It runs after the layout pass, so the
    // focusRequester modifier on the text field is already attached when requestFocus is called.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
    // In the pattern, the doubled single quote yields one literal apostrophe between the month
    // abbreviation and the two-digit year. The value is recomputed on every recomposition.
    val currentDate = SimpleDateFormat("dd MMM''yy", Locale.ENGLISH).format(Date())

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFFFFFFF),
                        Color(0xFFC6D8FD)
                    )
                )
            )
            // Consume taps on the background
            .pointerInput(Unit) { detectTapGestures(onTap = {}) },
        verticalArrangement = Arrangement.Top,
    ) {

        // The cast requires ApplicationContext.activityContext to hold a BaseActivity at tap time;
        // back navigation goes through that activity rather than a local dispatcher.
        Row(
            modifier = Modifier
                .clickableWithoutIndicator {
                    (ApplicationContext.activityContext as BaseActivity).onBackPressed()
                }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.KeyboardArrowLeft,
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
            )
            // The formatted date is passed as the format argument of the today_s_issues string
            // resource.
            Text(
                text = stringResource(R.string.today_s_issues, currentDate),
                style = mediumTextStyle(12.sp, colorResource(R.color.black))
            )
        }
        // Read once per recomposition; readOnly, both clickable flags and the send box's content
        // below all use this same snapshot.
        val uiState = uiStateFlow.value
        BasicTextField(
            value = localComplaintText.value,
            onValueChange = { newValue ->
                localComplaintText.value = newValue
            },
            modifier = Modifier
                .padding(start = 32.dp, top = 48.dp, end = 32.dp)
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .focusRequester(focusRequester),
            readOnly = uiState.isPosting,
            textStyle = mediumTextStyle(18.sp, colorResource(R.color.grey_333333), 1.7f),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Default
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                }
            ),
            maxLines = 8,
            minLines = 8,
            decorationBox = { innerTextField ->
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The hint shows only while the draft is empty. It is placed before
                    // innerTextField in the Box, so the field's cursor is drawn over it.
                    if (localComplaintText.value.isEmpty()) {
                        Text(
                            text = stringResource(R.string.write_your_complaint),
                            color = Color.Gray,
                            style = mediumTextStyle(
                                18.sp,
                                Color.Gray,
                                1.4f
                            )
                        )
                    }
                    innerTextField()
                }
            })
        Spacer(modifier = Modifier.height(12.dp))
        // The weighted spacer takes all leftover height in the Column, pushing the bar to the
        // bottom. The 12dp spacer above keeps a minimum gap once the field fills the space.
        Spacer(modifier = Modifier.weight(1f))
        // The background comes before imePadding, so the black fill also covers the inset added
        // above the keyboard. consumeWindowInsets then marks the IME inset as used so children do
        // not pad for it again.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black)
                .padding(horizontal = 20.dp, vertical = 12.dp)
                .imePadding()
                .consumeWindowInsets(WindowInsets.ime),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = stringResource(id = R.string.gallery),
                modifier = Modifier.clickable(enabled = !uiState.isPosting) {
                    // The gallery tap sends the untrimmed draft as a Caption together with the
                    // composition's context; the clickable is disabled while posting.
                    postFragmentV3ViewModel.onEvent(
                        TextValue.Caption(localComplaintText.value),
                        context
                    )
                },
                style = regularTextStyle(14.sp, Color.White)
            )
            Spacer(modifier = Modifier.width(18.dp))
            Text(
                text = stringResource(id = R.string.camera),
                modifier = Modifier.clickable(enabled = !uiState.isPosting) {
                    // The camera tap sends the same untrimmed draft, this time as a Description.
                    postFragmentV3ViewModel.onEvent(
                        TextValue.Description(localComplaintText.value),
                        context
                    )
                },
                style = regularTextStyle(
                    14.sp,
                    colorResource(id = R.color.white)
                )
            )
            Spacer(modifier = Modifier.width(18.dp))
            // This label has no click handler and differs from the other two only by its colour
            // resource.
            Text(
                text = stringResource(id = R.string.text),
                style = regularTextStyle(
                    14.sp,
                    colorResource(id = R.color.color_FEB939)
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            // The value is remembered across recompositions and starts at zero, so the first tap
            // always passes the one-second gap check.
            var lastClickTime by remember { mutableStateOf(0L) }
            // Send button: loader while posting, otherwise the send icon
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .background(Color.White, CircleShape)
                    .clip(CircleShape)
                    .clickable(onClick = {
                        val clickTime = System.currentTimeMillis()
                        // Ignore taps within a second of the last handled one
                        if (clickTime - lastClickTime >= 1000) {
                            lastClickTime = clickTime
                            // A missing preference reads as false, so a user with no stored login
                            // flag takes the not-logged-in branch.
                            if (!context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                                    .getBoolean("PREF_IS_USER_LOGIN", false)
                            ) {

                                try {
                                    // The activity is again taken from ApplicationContext and cast
                                    // to BaseActivity. The finishing and destroyed checks run when
                                    // the callback is scheduled, and openDefaultScreen is called
                                    // 100 ms later on the main looper.
                                    val activity =
                                        ApplicationContext.activityContext as BaseActivity
                                    if (!activity.isFinishing && !activity.isDestroyed) {
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            activity.openDefaultScreen()
                                        }, 100)
                                    }
                                } catch (e: Exception) {
                                    // Any exception thrown in the try block, including a failed
                                    // cast, is passed to reportException and the tap ends with no
                                    // navigation.
                                    e.reportException()
                                }
                            } else {
                                // For a logged-in user the draft is sent as a Title. It is trimmed
                                // first, unlike the gallery and camera paths, so leading and
                                // trailing whitespace never reaches the view model here.
                                postFragmentV3ViewModel.onEvent(
                                    TextValue.Title(localComplaintText.value.trim()),
                                    context
                                )
                            }
                        }
                    })
                    .padding(6.dp)
            ) {
                // The box keeps its 30dp circular size with 6dp padding in both states, so
                // switching between spinner and icon does not shift the bar's layout.
                if (uiState.isPosting) {
                    CircularProgressIndicator(
                        modifier = Modifier.fillMaxSize(),
                        strokeWidth = 2.dp
                    )
                } else {
                    AppImage(
                        R.drawable.send_icon,
                        modifier = Modifier.fillMaxSize(),
                        placeholderRes = R.drawable.send_icon
                    )
                }
            }
        }
    }
}
