/*
 * Shows the poll share UI while the state flag is true and starts the poll share flow in a
 * coroutine scope tied to this composition.
 */
package app.home2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import app.ui.compose.PollShareUi
import com.android.zero.HomeActivity
import com.android.zero.feed.data.models.MediaPostData
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig

@Composable
fun PollShareContent(
    state: MutableState<Boolean>,
    data: MediaPostData?,
    delayMillis: Long,
    activity: HomeActivity,
    config: MediaPostWidgetDataConfig
) {
    val scope = rememberCoroutineScope()

    if (state.value) {
        PollShareUi(data)
    }

    // Keyed on delayMillis, so the launch runs once per distinct value; the value is not used as a
    // delay here.
    LaunchedEffect(delayMillis) {
        PollShareLauncher(scope, activity, config, state).launch()
    }
}
