/*
 * Holds one composable lambda that draws a centred share row: a small share icon, a fixed gap,
 * then the localized share label in orange semibold text. Because it lives in an object, every
 * caller gets the same lambda instance.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.typography
import app.theme.label12
import com.android.zero.R

/**
 * Contains singleton-level composable lambdas for [PinDetailsCard].
 */
object PinDetailsCardSingletons {

    /**
     * The row fills the available width with 4dp padding, and centring on both axes keeps the icon
     * and label grouped in the middle rather than spread apart.
     */
    val shareRowLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 12dp size is fixed, so the drawable is scaled to it regardless of its own
            // dimensions; the content description names the icon for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.ic_share_purple),
                contentDescription = "Share",
                modifier = Modifier.size(12.dp)
            )
            // Width-only spacer, so it adds an 8dp gap between icon and label without affecting
            // the row's height.
            Spacer(modifier = Modifier.width(8.dp))
            // The label text comes from string resources, so it follows the device locale, while
            // the colour and weight are fixed here.
            Text(
                text = stringResource(id = R.string.share),
                color = colorResource(id = R.color.primary_orange_600),
                fontWeight = FontWeight.SemiBold,
                style = typography.label12
            )
        }
    }

}
