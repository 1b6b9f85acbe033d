/*
 * Draws one promotion plan as a tappable card with a horizontal gradient background. The card
 * shows the plan name, then a row with the offer price and a struck-through actual price. Taps are
 * debounced by a remembered timestamp, so a tap within one second of the last accepted one never
 * reaches onClick.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.typography
import app.theme.label14
import com.android.zero.R
import com.android.zero.dtos.PromotionPlan

/**
 * Requires plan.name and plan.offerPrice to be non-null, since both are read with !!, which throws
 * when the value is null; actualPrice may be null.
 */
@Composable
fun PlanItem(
    modifier: Modifier = Modifier,
    plan: PromotionPlan,
    onClick: () -> Unit
) {
    // The gradient runs left to right from the first resource colour to the app primary colour,
    // and the same brush is reused each time the card is drawn.
    val gradient = Brush.horizontalGradient(
        colors = listOf(
            colorResource(R.color.color_FFB454), colorResource(id = R.color.app_primary_color)
        )
    )
    // Time of the last accepted click, used to debounce taps
    var lastClickTime by remember { mutableStateOf(0L) }
    // The caller's modifier is applied first, then background, clip, clickable and padding.
    // Clipping before clickable keeps the touch ripple inside the rounded corners, and placing
    // padding last makes the whole card, padding included, respond to taps.
    Column(
        modifier = modifier.then(
            Modifier
                .background(gradient, RoundedCornerShape(10.dp))
                .clip(RoundedCornerShape(10.dp))
                .clickable {
                    // Wall-clock time in milliseconds. Because lastClickTime starts at 0, the very
                    // first tap always passes the check.
                    val currentTime = System.currentTimeMillis()
                    // Example: an accepted tap at 5000 followed by one at 5600 gives 600, so the
                    // second tap is ignored; a tap at 6100 gives 1100 and is accepted.
                    val timeDiff = currentTime - lastClickTime

                    // Check if the time difference is greater than the debounce time
                    if (timeDiff >= 1000L) {
                        // The timestamp is updated only when a tap is accepted, so ignored taps do
                        // not extend the one-second window.
                        lastClickTime = currentTime
                        // onClick runs synchronously inside the click handler after the timestamp
                        // is stored.
                        onClick()
                    }
                }
                .padding(6.dp),
        ),
        verticalArrangement = Arrangement.Top
    ) {
        // Plan name shown as the card's heading in white semibold text.
        Text(
            text = plan.name!!,
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
            style = typography.label14,
        )
        // 4dp vertical gap between the name and the price row.
        Spacer(modifier = Modifier.height(4.dp))
        // SpaceBetween pushes the offer price to the left edge and the actual price to the right
        // edge of the padded row.
        Row(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The offer price is formatted into the offer_price resource string.
            Text(
                text = stringResource(R.string.offer_price, plan.offerPrice!!),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = typography.label14
            )
            // When actualPrice is null, double the offer price is shown instead: for an offer
            // price of 99, the struck-through price reads 198.
            Text(
                text = stringResource(
                    R.string.actual_price,
                    plan.actualPrice ?: (plan.offerPrice!! * 2)
                ), color = Color.White,
                fontWeight = FontWeight.SemiBold,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    textDecoration = TextDecoration.LineThrough,
                )
            )
        }
    }

}
