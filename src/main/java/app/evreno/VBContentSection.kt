/*
 * Lays out the text side of the user card: a bold name, then a row with phone and profession, then
 * an address line, each with an icon. When showPlaceholders is set, every field shows a string
 * resource instead of the passed value. Detail rows are dropped only when their text is null or
 * empty. Each field sends taps to its own requireLoginFor function, and getHorizontalArrangement
 * turns the given TextAlign into the arrangement of each icon-and-text row.
 */
package app.evreno

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.share.clickableWithoutIndicator
import app.theme.typography
import app.theme.label10
import app.theme.label16
import app.theme.Dimens
import app.ui.common.ResourceImage
import app.ui.quotes.requireLoginForAddress
import app.ui.quotes.requireLoginForName
import app.ui.quotes.requireLoginForPhone
import app.ui.quotes.requireLoginForProfession
import com.android.zero.R

/**
 * Declared on RowScope so the column can take weight 1f, filling the width the parent row leaves
 * after the image and spacer.
 */
@Composable
fun RowScope.ContentSection(
    modifier: Modifier = Modifier,
    userName: String,
    textAlign: TextAlign,
    profession: String?,
    showPlaceholders: Boolean,
    extra: String? = null,
    phone: String? = null,
    address: String? = null
) {
    // Unlike the other fields, the name has no empty check, so its line is always drawn.
    val nameText = if (showPlaceholders) stringResource(R.string.your_name_will_appear_here) else userName
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(Dimens.d)
    ) {
        Text(
            text = nameText,
            color = colorResource(id = R.color.white),
            fontWeight = FontWeight.Bold,
            style = typography.label16,
            textAlign = textAlign,
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithoutIndicator { requireLoginForName() }
        )

        // Placeholders are shown instead of the user's details while in preview mode
        val phoneText = if (showPlaceholders) stringResource(R.string.your_number) else phone
        val addressText = if (showPlaceholders) stringResource(R.string.your_address_will_be_here) else address
        // With placeholders on, the null-or-empty checks below test these resource strings instead
        // of the passed phone, address and profession.
        val professionText = if (showPlaceholders) stringResource(R.string.your_profession_will_be_here) else profession

        // Phone and profession share one full-width row, spaced by Dimens.f; the address gets its
        // own line below.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimens.f),
            modifier = Modifier.fillMaxWidth()
        ) {
            // A null or empty phone drops the whole row, icon included; the !! on the text below
            // relies on this check.
            if (phoneText.isNullOrEmpty().not()){
                Row(
                    horizontalArrangement = getHorizontalArrangement(textAlign),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .clickableWithoutIndicator { requireLoginForPhone() }
                ) {
                    ResourceImage(
                        R.drawable.ic_whatsapp,
                        Modifier.size(Dimens.i),
                        "Phone Icon",
                    )
                    Spacer(modifier = Modifier.width(Dimens.d))
                    Text(
                        text = phoneText!!,
                        color = colorResource(id = R.color.white),
                        fontWeight = FontWeight.Medium,
                        style = typography.label10,
                        textAlign = when (textAlign) {
                            // Centring is done by the row arrangement rather than the text: for
                            // Center the row gets Arrangement.Center while the text inside stays
                            // Left, and Left and Right pass through unchanged.
                            TextAlign.Center -> TextAlign.Left
                            else -> textAlign
                        }
                    )
                }
            }
            if (professionText.isNullOrEmpty().not()) {
                Row(
                    horizontalArrangement = getHorizontalArrangement(textAlign),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .clickableWithoutIndicator { requireLoginForProfession() }
                ) {
                    // The profession icon is tinted through optionalFilter, while the phone icon
                    // above is drawn without a filter.
                    ResourceImage(
                        R.drawable.ic_shop_24,
                        Modifier.size(Dimens.i),
                        "Profession Icon",
                        optionalFilter = ColorFilter.tint(colorResource(R.color.color_E14735))
                    )
                    Spacer(modifier = Modifier.width(Dimens.d))
                    // Limited to one unwrapped line, so a long profession is cut off with an
                    // ellipsis instead of making the row taller.
                    Text(
                        text = professionText!!,
                        color = colorResource(id = R.color.white),
                        fontWeight = FontWeight.Medium,
                        style = typography.label10,
                        textAlign = when (textAlign) {
                            TextAlign.Center -> TextAlign.Left
                            else -> textAlign
                        },
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false
                    )
                }
            }
        }

        // Unlike phone and profession, the address text gets textAlign unchanged and its row fills
        // the width, so a Center alignment centres both the row content and the text.
        if (addressText.isNullOrEmpty().not()) {
            Row(
                horizontalArrangement = getHorizontalArrangement(textAlign),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithoutIndicator { requireLoginForAddress() }
            ) {
                // Drawn with Icon and tinted with the app primary colour, where the other rows use
                // ResourceImage.
                Icon(
                    painter = painterResource(R.drawable.ic_marker_pin),
                    contentDescription = "Address Icon",
                    modifier = Modifier.size(Dimens.i),
                    tint = colorResource(R.color.app_primary_color)
                )
                Spacer(modifier = Modifier.width(Dimens.d))
                Text(
                    text = addressText!!,
                    color = colorResource(id = R.color.white),
                    fontWeight = FontWeight.Medium,
                    style = typography.label10,
                    textAlign = textAlign
                )
            }
        }

    }
}

/**
 * Maps a text alignment to the matching horizontal arrangement of a row.
 */
fun getHorizontalArrangement(textAlign: TextAlign): Arrangement.Horizontal {
    // Maps Left to Start, Center to Center and Right to End; any other value, such as Justify or
    // End, falls back to Start, so TextAlign.End yields Arrangement.Start.
    return when (textAlign) {
        TextAlign.Left -> Arrangement.Start
        TextAlign.Center -> Arrangement.Center
        TextAlign.Right -> Arrangement.End
        else -> Arrangement.Start
    }
}
