package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One ladder of dp steps, smallest (a) to largest (C), read through [Dimens] / [LocalDimens].
 * [DpRanges] holds the two ladders DimensionProvider picks from by screen width.
 * The named members are the roles the screens read; each is one step of the ladder.
 */
@Immutable
class DpScale(
    val a: Dp,
    val b: Dp,
    val c: Dp,
    val d: Dp,
    val e: Dp,
    val f: Dp,
    val g: Dp,
    val h: Dp,
    val i: Dp,
    val j: Dp,
    val k: Dp,
    val l: Dp,
    val m: Dp,
    val n: Dp,
    val o: Dp,
    val p: Dp,
    val q: Dp,
    val r: Dp,
    val s: Dp,
    val t: Dp,
    val u: Dp,
    val v: Dp,
    val w: Dp,
    val x: Dp,
    val y: Dp,
    val z: Dp,
    @get:JvmName("getUpperA") val A: Dp,
    @get:JvmName("getUpperB") val B: Dp,
    @get:JvmName("getUpperC") val C: Dp
) {
    val borderWidth: Dp get() = a
    val elevation: Dp get() = d
    val badgeVerticalPadding: Dp get() = d
    val spacing: Dp get() = d
    val spacingSmall: Dp get() = d
    val titleSpacing: Dp get() = d
    val textSpacing: Dp get() = f
    val smallSpacing: Dp get() = f
    val infoTopPadding: Dp get() = f
    val packVerticalPadding: Dp get() = f
    val cardPadding: Dp get() = h
    val cornerRadius: Dp get() = h
    val cardCornerRadius: Dp get() = h
    val mediumSpacing: Dp get() = h
    val spacingMedium: Dp get() = h
    val stepSpacing: Dp get() = h
    val cardVerticalPadding: Dp get() = h
    val verticalPadding: Dp get() = h
    val screenPadding: Dp get() = j
    val contentPadding: Dp get() = j
    val horizontalPadding: Dp get() = j
    val paddingHorizontal: Dp get() = j
    val imageHorizontalPadding: Dp get() = j
    val bottomPadding: Dp get() = j
    val howToTopPadding: Dp get() = j
    val spacingLarge: Dp get() = j
    val sectionPadding: Dp get() = l
    val iconSize: Dp get() = n
    val imageSize: Dp get() = n
    val imageOverlap: Dp get() = n
    val loaderSize: Dp get() = n
    val decorationSize: Dp get() = n
    val largeSpacing: Dp get() = n
    val indicatorSpacing: Dp get() = n
    val bottomSpacing: Dp get() = p
    val sideDecorationWidth: Dp get() = p
    val cornerDecorationWidth: Dp get() = p
    val endDecorationOffset: Dp get() = r
    val avatarSize: Dp get() = r
    val playIconSize: Dp get() = r
    val buttonMinHeight: Dp get() = t
    val swipeAnimationSize: Dp get() = x
    val promotionAnimationSize: Dp get() = x
    val minWidth: Dp get() = x
    val headerDecorationWidth: Dp get() = x
    val previewMaxSize: Dp get() = C
    val smallSpace: Dp get() = f
    val iconSpacing: Dp get() = d
    val endPadding: Dp get() = h
    val gridPadding: Dp get() = j
    val itemHeight: Dp get() = q
    // Two rows of items, the gap between them and the padding above and below.
    val gridHeight: Dp get() = itemHeight * 2 + smallSpace * 3

    /** A plain number (dp units) that callers scale and turn back into dp. */
    val imageBaseHeight: Float get() = C.value
}

object DpRanges {
    /** Steps from 1dp to 96dp, for narrow screens. */
    val dpRange1To96: DpScale = DpScale(
        a = 1.dp, b = 2.dp, c = 3.dp, d = 4.dp, e = 6.dp, f = 8.dp, g = 10.dp, h = 12.dp, i = 14.dp,
        j = 16.dp, k = 18.dp, l = 20.dp, m = 22.dp, n = 24.dp, o = 28.dp, p = 32.dp, q = 36.dp,
        r = 40.dp, s = 44.dp, t = 48.dp, u = 52.dp, v = 56.dp, w = 60.dp, x = 64.dp, y = 72.dp,
        z = 80.dp, A = 84.dp, B = 88.dp, C = 96.dp
    )

    /** Steps from 1dp to 128dp, for screens 360dp wide and more. */
    val dpRange1To128: DpScale = DpScale(
        a = 1.dp, b = 2.dp, c = 4.dp, d = 5.dp, e = 7.dp, f = 9.dp, g = 12.dp, h = 14.dp, i = 16.dp,
        j = 18.dp, k = 20.dp, l = 24.dp, m = 26.dp, n = 28.dp, o = 32.dp, p = 36.dp, q = 40.dp,
        r = 44.dp, s = 48.dp, t = 52.dp, u = 56.dp, v = 64.dp, w = 72.dp, x = 80.dp, y = 88.dp,
        z = 96.dp, A = 104.dp, B = 112.dp, C = 128.dp
    )
}

/** The DpScale of the nearest DimensionProvider. */
@Composable
fun dimensions(): DpScale = LocalDimens.current
