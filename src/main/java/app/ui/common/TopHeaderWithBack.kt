/*
 * Draws a one-line header with a back arrow, a title that ellipsizes, and a chat icon with a
 * number badge. The badge does not jump straight to the collected count: a launched effect raises
 * it in rounded percentage steps, pausing between steps, and the AnimatedContent animates each new
 * value.
 */
package app.ui.common

import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.player.AudioPlayerManager
import app.share.EventTracker
import app.share.clickableWithoutIndicator
import app.theme.mediumTextStyle
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.round

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun TopHeaderWithBack(
    modifier: Modifier = Modifier,
    count: StateFlow<Int>,
    title:StateFlow<String>,
    onComment: () -> Unit = {},
    onBack: () -> Unit = {}
) {

    val context = LocalContext.current
    // Observed count. A new value restarts the LaunchedEffect below, which cancels the previous
    // step sequence.
    val dummyCount = count.collectAsState()
    // Number the badge shows. It survives recomposition, and the badge stays hidden while it is 0.
    val highNumericText = remember {mutableStateOf(0)}
    // One player is kept across recompositions, so each step reuses it instead of building a new
    // one.
    val audioPlayerManager = remember{AudioPlayerManager(context)}


    // Counts the badge up in steps (70%, 80%, 90%, 100%), waiting and playing a sound before each step
    LaunchedEffect(dummyCount.value) {
        // A zero or negative count leaves the badge at whatever it last showed.
        if(dummyCount.value<=0)
            return@LaunchedEffect
        // The last entry, 1.0, makes the final step equal the count, so the loop ends by y = 3 and
        // percentages is never read past its end.
        val percentages = listOf(0.7,0.8,0.9,1.0)
        // Pauses before the second, third and fourth steps. At most three rises happen, so x stays
        // within these three entries.
        val delay = listOf(3000L,5000L,7000L)
        var x = 0
        var y = 1
        // Example: a count of 10 starts at 7. A count of 1 rounds to 1 and skips the loop.
        highNumericText.value = round(percentages.first()* dummyCount.value).toInt()
        // For 10 the badge reads 7, then 8 after 3 s, 9 after 5 s more, and 10 after 7 s more.
        while (highNumericText.value<dummyCount.value){
            val value = round(percentages[y] * dummyCount.value).toInt()
            // Steps that round to no increase are skipped with no pause. For a count of 2, the 70%
            // step gives 1 and the 80% step gives 2, so only the first pause is used.
            if(value>highNumericText.value){
                delay(delay[x])
                // Loads the bundled raw sound resource into the player right before the badge
                // value changes.
                val uri= Uri.parse("android.resource://${ApplicationContext.context.packageName}/${R.raw.thumbs_up_sound}")
                audioPlayerManager.loadMedia(uri)
                highNumericText.value = value
                x++
            }
            y++
        }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon(
            drawableRes = R.drawable.ic_arrow_left, modifier = Modifier
                .size(18.dp)
                .clickableWithoutIndicator {

                    onBack()

                }
        )
        Spacer(modifier = Modifier.width(16.dp))
        // With weight fill=false the title takes only its own width but cannot push the chat box
        // off the row. A long title is cut to one line with an ellipsis.
        Text(
            text =title.collectAsState().value,
            style = mediumTextStyle(fontSize = 14.sp),
            color = colorResource(R.color.color_515151),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            modifier = Modifier.weight(1f,fill=false)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Taps on the box outside the icon are logged before opening comments.
        Box(modifier =Modifier.height(30.dp).clickableWithoutIndicator{
            EventTracker.trackEvent("trending_page_to_comment", false)
            onComment()
        } ) {
            // The icon's own click handler calls onComment without the tracking event.
            icon(
                drawableRes = R.drawable.ic_chat, modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center)
                    .clipToBounds().clickableWithoutIndicator { onComment() }
            )

            if(highNumericText.value>0) {
                // Each new number slides in from below while the old one slides out upward. The
                // badge sits at the box's top end, offset 32 dp from the start.
                AnimatedContent(
                    targetState =highNumericText.value,
                    modifier = Modifier.padding(start=32.dp).align(Alignment.TopEnd)
                        .background(
                            color = colorResource(R.color.app_primary_color),
                            shape = CircleShape
                        ).padding(vertical = 2.dp, horizontal = 4.dp),
                    transitionSpec = {
                        slideInVertically(initialOffsetY = { fullHeight -> fullHeight }) with slideOutVertically(targetOffsetY = { fullHeight -> -fullHeight })
                    },
                    label = "",
                    content = { targetCount ->
                        Text(text = targetCount.toString())
                    }
                )
            }
        }
    }
}
