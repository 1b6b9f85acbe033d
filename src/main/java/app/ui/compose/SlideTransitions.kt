/*
 * Holds four reusable horizontal slides, each lasting 500 ms. Enters decelerate with
 * LinearOutSlowInEasing and exits accelerate with FastOutLinearInEasing. The offset lambda picks
 * the side: -it means one full width to the left, and it means one full width to the right.
 */
package app.ui.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/**
 * Helper object for slide animations
 */
object SlideTransitions {
    /**
     * Enters from the left: for a 400 px wide item, content starts at x = -400 and slides to 0.
     */
    val slideInTransition: EnterTransition = slideInHorizontally(
        animationSpec = tween(
            durationMillis = 500,
            easing = LinearOutSlowInEasing
        )
    ) { -it }

    /**
     * Enters from the right, starting one full width past 0, e.g. at +400 px.
     */
    private val slideUpInTransition: EnterTransition = slideInHorizontally(
        animationSpec = tween(
            durationMillis = 500,
            easing = LinearOutSlowInEasing
        )
    ) { it }

    /**
     * Exits to the left, ending one full width before 0.
     */
    private val slideOutTransition: ExitTransition = slideOutHorizontally(
        animationSpec = tween(
            durationMillis = 500,
            easing = FastOutLinearInEasing
        )
    ) { -it }

    /**
     * Exits to the right, ending one full width past 0, e.g. at +400 px.
     */
    val slideUpOutTransition: ExitTransition = slideOutHorizontally(
        animationSpec = tween(
            durationMillis = 500,
            easing = FastOutLinearInEasing
        )
    ) { it }
}
