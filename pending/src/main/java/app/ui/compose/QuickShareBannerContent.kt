/*
 * Chooses which share hint to draw inside an animated-visibility block. It shows the quick share
 * banner when it is enabled and under its display cap, otherwise the share tooltip when it is
 * under its own cap, and otherwise nothing. Both display counts persist in the "USER_PREF" shared
 * preferences, and each increment is paired with an analytics event. Remembered flags stop one
 * composition from counting again when it recomposes.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.feed2.FeedState
import app.share.EventTracker
import com.android.zero.common.ApplicationContext
import com.android.zero.data.QuickShareConfig

/**
 * Implements a composable function type with an AnimatedVisibilityScope receiver, so it can be
 * passed directly as animated content. A null config draws nothing.
 */
class QuickShareBannerContent(
    private val config: QuickShareConfig?,
    private val onEvent: (FeedState) -> Unit
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Set once this composition has counted the banner. It is also part of the branch
        // condition, which keeps the banner chosen after its own increment reaches the cap: with
        // max 3 and stored 2, the first pass shows and stores 3, and on recomposition 3 < 3 fails
        // but the flag keeps the branch.
        val quickShareShownState = remember {
            mutableStateOf(false)
        }
        // Unlike the quick share flag, this one only guards the increment and is not part of the
        // tooltip branch condition.
        val toolTipShownState = remember {
            mutableStateOf(false)
        }
        // Quick share takes precedence; the tooltip is shown only while quick share is unavailable
        // or has reached its display limit. Each is counted once per composition.
        if (config != null && config.isQuickShareEnabled && (quickShareShownState.value || ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                .getInt("quick_share_shown_count", 0) < config.maxQuickShareShownCount)
        ) {
            if (!quickShareShownState.value) {
                // The event is sent before the stored count is bumped, only on the first pass of
                // this composition.
                EventTracker.trackEvent("quick_share_shown", false)
                // Writes the current count plus one, so a missing key goes from 0 to 1. apply()
                // updates the in-memory preferences at once and writes to disk in the background.
                ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    .edit().run {
                        putInt("quick_share_shown_count", ApplicationContext.context.getSharedPreferences(
                            "USER_PREF", Context.MODE_PRIVATE).getInt("quick_share_shown_count", 0).plus(1))
                        apply()
                    }
                quickShareShownState.value = true
            }
            // Keyed on onEvent, so the same click action instance survives recompositions until
            // the handler changes.
            QuickShare(onButtonClick = remember(onEvent) { QuickShareClickAction(onEvent) })
        } else if (config != null && config.isToolTipEnabled && ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                .getInt("tool_tip_shown_count", 0) < config.maxToolTipShownCount
        ) {
            if (!toolTipShownState.value) {
                // Same read-plus-one write as the quick share counter, but under the tooltip key
                // and before its event.
                ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    .edit().run {
                        putInt("tool_tip_shown_count", ApplicationContext.context.getSharedPreferences(
                            "USER_PREF", Context.MODE_PRIVATE).getInt("tool_tip_shown_count", 0).plus(1))
                        apply()
                    }
                EventTracker.trackEvent("share_tooltip_shown", false)
                toolTipShownState.value = true
            }
            // The tooltip oscillates horizontally with a 10.dp amplitude and a 500 duration, inset
            // from the start, end and bottom.
            ShareTip(
                modifier = Modifier
                    .oscillateHorizontally(
                        amplitude = 10.dp,
                        duration = 500
                    )
                    .padding(start = 12.dp, end = 50.dp, bottom = 60.dp),
            )
        }
    }
}
