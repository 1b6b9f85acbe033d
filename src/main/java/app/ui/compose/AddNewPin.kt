/*
 * Keeps the typed name and a saving flag in remembered state. A tap on the button is ignored while
 * saving. Otherwise it trims the name and launches AddNewPinSaveContinuation in this composable's
 * coroutine scope, passing the flag, the context and both callbacks. While the flag is set, the
 * button shows a spinner instead of its label.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.models.ProfileSection
import app.share.AppConfigHelper
import app.theme.bodyStyle
import app.theme.labelLarge
import app.theme.titleStyle
import app.ui.common.ShuruButton
import com.android.zero.R
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.viewmodels.ProfilePinFragmentViewModel
import kotlinx.coroutines.launch

/**
 * Form for a new pin: the user names it and saves. Saving creates the pin, applies it to the
 * profile and, on success, hands the new pin to addPin and opens the share screen.
 */
@Composable
fun AddNewPin(
    viewModel: ProfilePinFragmentViewModel,
    screenChange: (ProfileSection) -> Unit,
    addPin: (List<ProfilePinModel>) -> Unit,
) {
    // Captured during composition and handed to the save step, because LocalContext can only be
    // read while composing.
    val context = LocalContext.current
    // This scope is tied to the composable, so leaving composition cancels a save that is still
    // running.
    val scope = rememberCoroutineScope()
    // Read on each recomposition. A null result leaves every heading, placeholder and button label
    // empty.
    val texts = AppConfigHelper.getPinSelectionText(context)
    val pinName = remember { mutableStateOf("") }
    // Nothing in this composable sets it back to false. The save step receives this same state
    // object, so resetting it rests with that step.
    val isSaving = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 56.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(text = texts?.createNewPin ?: "", style = titleStyle, fontWeight = FontWeight.SemiBold)
        Text(text = texts?.pinDescription ?: "", style = bodyStyle, color = colorResource(R.color.color_595959))
        Text(text = texts?.giveName ?: "", style = labelLarge)
        OutlinedTextField(
            value = pinName.value,
            onValueChange = { pinName.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(text = texts?.enterName ?: "") },
            singleLine = true,
        )
        ShuruButton(
            onClick = onClick@{
                // Taps that arrive while a save is running return early, so repeated taps do not
                // start a second save.
                if (isSaving.value) return@onClick
                isSaving.value = true
                // For example, "  Home " is saved as "Home" in the label, displayLabel and name
                // fields alike.
                val label = pinName.value.trim()
                scope.launch {
                    // The save step gets the isSaving state object itself rather than its value,
                    // so any change it makes reaches the button below.
                    AddNewPinSaveContinuation(
                        ProfilePinModel(label = label, displayLabel = label, name = label),
                        isSaving,
                        context,
                        addPin,
                        screenChange,
                    )
                }
            },
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.primary_orange_600),
        ) {
            // Reading isSaving here makes the button content switch between the spinner and the
            // label whenever the flag changes.
            if (isSaving.value) {
                CircularProgressIndicator(modifier = Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                Text(text = texts?.saveButton ?: "", color = Color.White, style = labelLarge)
            }
        }
    }
}
