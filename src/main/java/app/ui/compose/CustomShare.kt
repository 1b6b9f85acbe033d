/*
 * Draws a white, rounded, shadowed bar of four share icons that acts as one click target. Every
 * tap goes through a one-second throttle kept in remembered state before `onClick` runs, so the
 * caller cannot tell which icon was tapped.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.common.AppImage
import com.android.zero.R

/**
 * Row of social sharing options: WhatsApp, Facebook, Twitter and More.
 */
@Composable
fun CustomShare(onClick: () -> Unit) {
    // Time of the last accepted click; taps within one second of it are ignored
    var clickTimeStamp by remember { mutableStateOf(0L) }
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Modifier order matters here. The outer 2dp padding sits outside the shadow and
        // background. Because `clickable` comes after the inner 8dp padding, only the area inside
        // that padding reacts to taps.
        Row(
            modifier = Modifier
                .padding(horizontal = 2.dp)
                .fillMaxWidth()
                .shadow(1.dp, RoundedCornerShape(30.dp), true)
                .background(
                    Color.White,
                    RoundedCornerShape(30.dp)
                )
                .padding(8.dp)
                .clickable {
                      val currentTime = System.currentTimeMillis()
                      // Since the timestamp starts at 0, the first tap always passes. A tap at
                      // 5000 ms is accepted, one at 5600 ms is dropped, and one at 6000 ms passes
                      // because the check uses `>=`.
                      if (currentTime - clickTimeStamp >= 1000) {
                          // Only accepted taps move the stamp, so dropped taps do not extend the
                          // wait.
                          clickTimeStamp = currentTime
                          onClick()
                      }
                },
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
                // The icons have no click handlers of their own; taps on them reach the row's
                // `clickable`.
                AppImage(
                    image = R.drawable.ic_whatsapp_share,
                    modifier = Modifier.size(30.dp)
                )
                AppImage(
                    image = R.drawable.ic_facebook,
                    modifier = Modifier.size(30.dp)
                )
                AppImage(
                    image = R.drawable.ic_twitter_24,
                    modifier = Modifier.size(30.dp)
                )
                AppImage(
                    image = R.drawable.ic_new_share,
                    modifier = Modifier.size(30.dp)
                )
        }
    }
}
