/*
 * Builds three share buttons from fixed pairs of a ShareActionItems entry and a
 * CommonUtils.ShareTarget. Each button is a tinted circle with an icon above a title. Nothing is
 * stored: each composition rebuilds the list, and a tap's only effect is the callback call.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.share.CommonUtils
import app.share2.ShareActionItems
import app.theme.bodyStyle
import app.ui.common.AppImage

/**
 * WhatsApp, Facebook and the system share sheet side by side; a tap hands the chosen target to
 * onShareClick.
 */
@Composable
fun ShareOptionsRow(onShareClick: (CommonUtils.ShareTarget) -> Unit) {
    // List order is the on-screen order, left to right. Each pair ties what is drawn to the target
    // sent on tap.
    val options = listOf(
        ShareActionItems.whatsapp to CommonUtils.ShareTarget.WHATSAPP,
        ShareActionItems.facebook to CommonUtils.ShareTarget.FACEBOOK,
        ShareActionItems.others to CommonUtils.ShareTarget.OTHERS,
    )
    // SpaceEvenly leaves equal gaps at both edges and between the buttons.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // clickable comes before padding, so the 8 dp padding is inside the tap area and the icon
        // and the title both respond.
        options.forEach { (item, target) ->
            Column(
                modifier = Modifier
                    .clickable { onShareClick(target) }
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // On a 48 dp circle filled with the item's color resource, the 24 dp icon leaves a
                // 12 dp margin on each side.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .background(colorResource(item.bgColor), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    AppImage(item.icon, Modifier.size(24.dp))
                }
                Text(
                    text = stringResource(item.title),
                    modifier = Modifier.padding(top = 4.dp),
                    style = bodyStyle,
                )
            }
        }
    }
}
