/*
 * Composables that draw a small branded label: a rounded launcher icon, a spacer and bold text on
 * a white card. QuoteBranding takes a premium flag and, in both branches, delegates to
 * QuoteBrandingPremium.
 */
package app.ui.quotes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.typography
import app.theme.label12
import app.theme.Dimens
import app.ui.common.AppImage
import com.android.zero.R

@Composable
fun QuoteBranding(
    isPremium: Boolean
){
    if (!isPremium){
        QuoteBrandingPremium()
    }else{
        QuoteBrandingPremium()
    }
}


@Composable
fun QuoteBrandingPremium() {
    // The modifiers apply in order: top padding, then a 1 dp shadow clipped to a shape with
    // rounded right corners, then a white background, then inner padding so the content sits
    // inside the white area.
    Row(
        modifier = Modifier
            .padding(top = Dimens.i)
            .shadow(
                1.dp,
                shape = RoundedCornerShape(0.dp, 8.dp, 8.dp, 0.dp),
                clip = true
            )
            .background(Color.White)
            .padding(
                horizontal = Dimens.e,
                vertical = Dimens.d
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is Dimens.i square and clipped to a 100 percent rounded shape, which makes it a
        // circle.
        AppImage(R.mipmap.ic_launcher_round, Modifier.size(Dimens.i).clip(RoundedCornerShape(100)), "Logo")
        Spacer(modifier = Modifier.width(Dimens.e))
        Text("ACME STUDIO",color = colorResource(R.color.app_primary_color), style = typography.label12,
            fontWeight = FontWeight.Bold)
    }
}
