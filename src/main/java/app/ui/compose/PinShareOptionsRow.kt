/*
 * Draws a centered row of radio choices, one per entry in OPTIONS, for what kind of content to
 * share. It keeps no selection state: the caller owns selectedOption and must update it from
 * onOptionSelected, or the marks will not move.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.typography
import app.theme.label10
import com.android.zero.R

/**
 * Tapping either the radio button or anywhere in an option's row calls onOptionSelected with that
 * option.
 */
@Composable
fun PinShareOptionSelection(
    selectedOption: PinRadioOption,
    onOptionSelected: (PinRadioOption) -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OPTIONS.forEachIndexed { index, option ->
            if (index != 0) Spacer(modifier = Modifier.width(16.dp))
            Row(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = { onOptionSelected(option) }
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = (option.type == selectedOption.type),
                    onClick = { onOptionSelected(option) },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = colorResource(id = R.color.color_003540),
                        unselectedColor = colorResource(id = R.color.color_003540)
                    )
                )
                Text(
                    text = stringResource(id = option.label),
                    color = colorResource(id = R.color.color_003540),
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typography.label10
                )
            }
        }
    }
}

/**
 * List order sets the left-to-right order on screen, with the card option first.
 */
val OPTIONS = listOf(
    PinRadioOption(
        type = ShareContentType.CARD,
        label = R.string.pin_share_profile_card
    ),
    PinRadioOption(
        type = ShareContentType.PICTURE,
        label = R.string.pin_share_profile_image
    )
)
