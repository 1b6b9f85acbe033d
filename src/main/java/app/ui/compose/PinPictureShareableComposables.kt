/*
 * Holds two prebuilt composable bodies for share buttons, so callers can drop them in without
 * rebuilding them. The first shows the WhatsApp icon and the set-as-profile-picture label, with
 * 8dp gaps before, between and after. The second shows only a download icon inside 8dp gaps on
 * each side.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.typography
import app.theme.label14
import com.android.zero.R

object PinPictureShareableComposables {
    val whatsappIconLambda: @Composable () -> Unit = {
        Spacer(Modifier.width(8.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_whatsapp_share),
            contentDescription = "Whatsapp Icon",
            modifier = Modifier.size(24.dp),
            )
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(R.string.pin_set_as_profile_picture),
            color = colorResource(id = R.color.color_64B161),
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = typography.label14,
        )
        Spacer(Modifier.width(8.dp))
    }

    val downloadIconLambda: @Composable () -> Unit = {
        Spacer(Modifier.width(8.dp))
        Image(painterResource(id = R.drawable.ic_download),
            contentDescription = "Download",
            modifier = Modifier
                .size(32.dp)
                .padding(horizontal = 4.dp)
        )
        Spacer(Modifier.width(8.dp))
    }
}
