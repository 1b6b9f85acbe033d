/*
 * Shows a pin picker sheet: a header with the user's avatar, a paged list of pins, and two action
 * buttons. The list's items and loading state come from PaginatorViewModel. The chosen pins live
 * in one remembered snapshot list, which the rows, the reset button and PinSelectionApplier all
 * share. isApplying is handed to the applier and only read here, to swap the apply label for a
 * spinner. Labels come from an optional config object and fall back to empty text, except the
 * apply label, which falls back to a string resource.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.models.ProfileSection
import app.share.AppConfigHelper
import app.theme.bodyStyle
import app.theme.labelLarge
import app.theme.titleStyle
import app.ui.common.ShuruButton
import app.ui.common.ShuruSecondaryButton
import app.ui.common.avatar
import com.android.zero.R
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.viewmodels.PaginatorViewModel
import com.android.zero.viewmodels.ProfilePinFragmentViewModel
import kotlinx.coroutines.launch

/**
 * The sheet's pin list. Pins are paged in by PaginatorViewModel; tapping a row toggles it in the
 * selection, tapping its name or logo opens its details. Apply sends the selection to the profile
 * and moves on to the share screen; the other button opens the form for a new pin.
 */
@Composable
fun PinSelection(
    viewModel: ProfilePinFragmentViewModel,
    name: String,
    user_image: String?,
    screenChange: (ProfileSection) -> Unit,
    editName: (List<ProfilePinModel>) -> Unit,
    applyPin: (Int) -> Unit,
) {
    val context = LocalContext.current
    // rememberCoroutineScope is cancelled when this composable leaves the composition, so an apply
    // still running at that point is cancelled too.
    val scope = rememberCoroutineScope()
    // viewModel() with no key returns the instance owned by the nearest ViewModelStoreOwner, so
    // loaded pages survive recomposition.
    val paginator: PaginatorViewModel<ProfilePinModel> = viewModel()
    val state = paginator.state
    // May be null; every text below falls back on its own.
    val texts = AppConfigHelper.getPinSelectionText(context)
    val isApplying = remember { mutableStateOf(false) }
    // Changes to the inner snapshot list trigger recomposition, so add, remove and clear act on it
    // in place rather than replacing the outer value.
    val selectedPins = remember { mutableStateOf(mutableStateListOf<ProfilePinModel>()) }

    // Membership uses ProfilePinModel equality, so tapping the same pin twice leaves the selection
    // as it was and never adds a duplicate.
    val onPinSelect: (ProfilePinModel) -> Unit = { pin ->
        if (selectedPins.value.contains(pin)) {
            selectedPins.value.remove(pin)
        } else {
            selectedPins.value.add(pin)
        }
    }
    // The details screen shows the view model's selected pin.
    val onPinOpen: (ProfilePinModel) -> Unit = { pin ->
        viewModel.initialSelectedPin = pin
        screenChange(ProfileSection.DETAILS)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 48.dp, bottom = 16.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            avatar(size = 40.dp, imageUrl = user_image, name = name, contentDescription = name)
            Column(modifier = Modifier.weight(1f)) {
                Text(text = texts?.title ?: "", style = titleStyle, fontWeight = FontWeight.SemiBold)
                Text(text = texts?.subTitle ?: "", style = bodyStyle, color = colorResource(R.color.color_595959))
            }
            // Clears the shared list in place, so rows and any later apply see the empty
            // selection.
            TextButton(onClick = { selectedPins.value.clear() }) {
                resetLabel()
            }
        }
        Text(
            text = texts?.whomDoYouSupport ?: "",
            style = labelLarge,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
        // A weight with fill = false lets the list shrink to its content while still leaving room
        // for the button row below it.
        LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
            // PinItemContent returns a function, which is called here with the item scope and the
            // row index.
            items(state.items.size) { index ->
                PinItemContent(state.items, state, paginator, selectedPins, onPinSelect, onPinOpen)(this, index)
            }
            // A trailing item is always added after the rows; what it shows depends on the
            // paginator state.
            item {
                with(PinSelectionLoadingItem(state)) { Content() }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ShuruSecondaryButton(
                modifier = Modifier.weight(1f),
                onClick = { screenChange(ProfileSection.ADDPIN) },
            ) {
                Text(text = texts?.createNewPin ?: "", style = labelLarge)
            }
            ShuruButton(
                onClick = {
                    scope.launch {
                        // Each tap builds a new applier holding the current selection list and the
                        // screen callbacks.
                        PinSelectionApplier(isApplying, editName, applyPin, screenChange, context, selectedPins).applyPins()
                    }
                },
                modifier = Modifier.weight(1f),
                color = colorResource(R.color.primary_orange_600),
            ) {
                // Shows the spinner for as long as isApplying is true.
                if (isApplying.value) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
                } else {
                    Text(text = texts?.applyPin ?: stringResource(R.string.apply_pin), color = Color.White, style = labelLarge)
                }
            }
        }
    }
}
