/*
 * Two composable lambdas are stored as values so callers can pass them straight in as slot
 * content, such as a button's inner content. The shuffle content is a single padded row holding a
 * shuffle drawable tinted white. The edit content lines up an edit icon, a fixed gap and a
 * one-line semibold label, all centred vertically. Neither lambda takes parameters or holds state.
 */
package app.ui.quotes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.theme.typography
import app.theme.label12
import app.theme.Dimens
import app.ui.common.AppImage
import com.android.zero.R

/**
 * Being an object, each lambda is created once and shared by every caller.
 */
internal object QuoteCardComposables {

    val shuffleIconContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(Dimens.h, Dimens.h),
            horizontalArrangement = Arrangement.spacedBy(Dimens.d)
        ) {
            AppImage(
                image = R.drawable.ic_shuffle_24,
                modifier = Modifier.size(Dimens.j),
                contentDescription = "Randomize Icon",
                colorFilter = ColorFilter.tint(
                    colorResource(id = R.color.white)
                ),
                crossfade = true,
            )
        }
    }


    val editIconContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(
                horizontal = Dimens.f
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no tint given, Material3 `Icon` takes `LocalContentColor`, so this icon follows
            // the surrounding container's content colour.
            Icon(
                imageVector = Icons.Rounded.Edit,
                contentDescription = "Edit Icon",
                modifier = Modifier.size(Dimens.k)
            )

            Spacer(modifier = Modifier.width(Dimens.d))

            // One line with ellipsis cuts a long localized label short instead of wrapping it.
            Text(
                text = stringResource(id = R.string.edit_quote_profile),
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.label12,
            )
        }
    }
}
