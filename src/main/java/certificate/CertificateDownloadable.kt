/*
 * Renders a streak certificate through Compose inside an AbstractComposeView, so it can sit in a
 * normal View hierarchy. Content reads the streak day from UserPrefs, the challenge name from
 * remote config, and the user name and locality from UserPrefs, then lays them out in a centered
 * column on a white rounded card. A missing config or user falls back to an empty string, so the
 * composable always has text to show.
 */
package certificate

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.share.UserPrefs
import app.theme.bodyStyle
import app.theme.headingStyle
import app.theme.titleStyle
import app.ui.common.AppImage
import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil

/**
 * The certificate as a classic View, so it can be drawn to a bitmap and shared: the stored user's
 * name, the current streak day, the challenge name and the user's locality.
 */
class CertificateDownloadable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {

    @Composable
    override fun Content() {
        // These values are read each time Content composes; nothing here caches them between
        // compositions.
        val day = UserPrefs.getCurrentStreak()
        // If the remote config object is null, the challenge text is formatted with an empty name.
        val challenge = FirebaseRemoteConfigUtil.getPostSeenCounterConfig()?.challengeName ?: ""
        val userName = UserPrefs.getUser()?.name ?: ""
        val locality = UserPrefs.getSubLocality(context)
        // Modifier order matters here. The first 16dp padding sits outside the white rounded
        // background, and the second 16dp sits inside it, between the card edge and its content.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            AppImage(R.drawable.first_place, Modifier.size(96.dp))
            Text(text = userName, style = headingStyle, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            // The day_n string takes the streak day as its format argument; for example, streak 5
            // fills in 5.
            Text(text = stringResource(R.string.day_n, day), style = titleStyle, color = Color(0xFFA20000))
            Text(text = stringResource(R.string.shuru_challenge, challenge), style = bodyStyle, textAlign = TextAlign.Center)
            // The locality is passed through without a fallback, unlike the name and challenge
            // above.
            Text(text = locality, style = bodyStyle, color = Color.Gray, textAlign = TextAlign.Center)
        }
    }
}
