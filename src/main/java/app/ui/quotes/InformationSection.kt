/*
 * Compose profile block that shows up to three rows for bio, phone and address, each with an icon
 * followed by text. The row contents are placed according to textAlign. When isEmpty is true, each
 * row shows a placeholder string resource instead of the passed value. Otherwise a null or empty
 * value hides its row. Taps go to handler objects: bio to GuestLoginCheck, phone to BioAction,
 * address to PhoneAction.
 */
package app.ui.quotes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.share.clickableWithoutIndicator
import app.ui.common.AppImage
import app.theme.Dimens
import app.theme.label10
import app.theme.typography
import com.android.zero.R

@Composable
fun InformationSection(
    modifier: Modifier = Modifier,
    bio: String? = null,
    phone: String? = null,
    address: String? = null,
    textAlign: TextAlign,
    isEmpty:Boolean
) {
    getHorizontalArrangement(textAlign)

    // With isEmpty true, the placeholders replace even non-null values, so all three rows are
    // always shown.
    val bioData = if (isEmpty) stringResource(R.string.add_something_about_yourself_here) else bio
    val phoneData = if (isEmpty) stringResource(R.string.add_your_phone_here) else phone
    val addressData = if (isEmpty) stringResource(R.string.add_your_address_here) else address
    
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.d),
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // isNullOrEmpty smart-casts bioData to a non-null String, so it can be passed straight to
        // Text.
        if (!bioData.isNullOrEmpty()) {
            // Only Left, Center and Right are mapped; anything else, for example TextAlign.End or
            // Justify, falls back to Arrangement.Start. So End-aligned text still sits at the
            // row's start.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = when (textAlign) {
                    TextAlign.Left -> Arrangement.Start
                    TextAlign.Center -> Arrangement.Center
                    TextAlign.Right -> Arrangement.End
                    else -> Arrangement.Start
                },
                modifier = Modifier.fillMaxWidth()
                    .clickableWithoutIndicator(GuestLoginCheck)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_card_24),
                    contentDescription = "Bio Icon",
                    modifier = Modifier.size(Dimens.i),
                    tint = colorResource(R.color.color_688B96)
                )
                Spacer(modifier = Modifier.width(Dimens.d))
                Text(
                    text = bioData,
                    style = typography.label10,
                    color = colorResource(R.color.color_767676),
                    fontWeight = FontWeight.Medium,
                    textAlign = textAlign,
                )
            }
        }

        // The phone row uses the same arrangement mapping, but its click is routed to BioAction.
        if (!phoneData.isNullOrEmpty()) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = when (textAlign) {
                    TextAlign.Left -> Arrangement.Start
                    TextAlign.Center -> Arrangement.Center
                    TextAlign.Right -> Arrangement.End
                    else -> Arrangement.Start
                },
                modifier = Modifier.fillMaxWidth()
                    .clickableWithoutIndicator(BioAction)
            ) {
                // The WhatsApp image is drawn without a tint, unlike the bio and address icons.
                AppImage(
                    contentDescription = "Phone Icon",
                    image = R.drawable.ic_whatsapp,
                    modifier = Modifier.size(Dimens.i)
                )
                Spacer(modifier = Modifier.width(Dimens.d))
                // For a centered layout, the row's Arrangement.Center still centers the Text as a
                // whole, while lines inside it wrap left-aligned. Left and Right pass through
                // unchanged.
                Text(
                    text = phoneData,
                    style = typography.label10,
                    color = colorResource(R.color.color_767676),
                    fontWeight = FontWeight.Medium,
                    textAlign = if (textAlign == TextAlign.Center) TextAlign.Left else textAlign,

                    )
            }
        }

        // The address row's click is routed to PhoneAction.
        if (!addressData.isNullOrEmpty()) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = when (textAlign) {
                    TextAlign.Left -> Arrangement.Start
                    TextAlign.Center -> Arrangement.Center
                    TextAlign.Right -> Arrangement.End
                    else -> Arrangement.Start
                },
                modifier = Modifier.fillMaxWidth()
                    .clickableWithoutIndicator(PhoneAction)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_marker_pin),
                    contentDescription = "Address Icon",
                    modifier = Modifier.size(Dimens.i),
                    tint = colorResource(R.color.app_primary_color)
                )
                Spacer(modifier = Modifier.width(Dimens.d))
                Text(
                    text = addressData,
                    style = typography.label10,
                    color = colorResource(R.color.color_767676),
                    fontWeight = FontWeight.Medium,
                    textAlign = textAlign
                )
            }
        }

    }
}

/**
 * Same mapping as the inline when blocks. For example, Center gives Arrangement.Center, and
 * Justify gives Arrangement.Start.
 */
fun getHorizontalArrangement(textAlign: TextAlign): Arrangement.Horizontal = when (textAlign) {
    TextAlign.Left -> Arrangement.Start
    TextAlign.Center -> Arrangement.Center
    TextAlign.Right -> Arrangement.End
    else -> Arrangement.Start
}
