/*
 * Holds one stored composable lambda. It draws a 40 by 40dp white tile with a 1dp grey ring from
 * ringBorder and a rounded Add icon in the middle. The lambda lives in a mutable, nullable field
 * of a singleton object, so every user of the object reads the same value. A caller must check it
 * for null before invoking it.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.android.zero.R

object ProfilePinComposables {
    /**
     * The value from composableLambdaInstance is cast to a plain two-argument function, so it can
     * be called with a Composer and a changed int.
     */
    var lambda: Function2<Composer, Int, Unit>? = composableLambdaInstance(
        -228917909,
        false,
        @Composable {
            // ringBorder gets 40f, a base modifier sized 40 by 40dp, a 1dp width and the grey_v4
            // colour. The white background is chained after the modifier it returns.
            Box(
                modifier = ringBorder(
                    40f,
                    Modifier
                        .width(40.dp)
                        .height(40.dp),
                    1.dp,
                    colorResource(R.color.grey_v4),
                )
                    .background(Color.White),
                contentAlignment = Alignment.Center,
            ) {
                // The Box's centre alignment places this Column, and so the icon, in the middle of
                // the 40dp square.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The content description gives screen readers the label "Add Support" for the
                    // icon.
                    Icon(
                        imageVector = Icons.Rounded.Add,
                        contentDescription = "Add Support",
                    )
                }
            }
        }
    ) as Function2<Composer, Int, Unit>
}
