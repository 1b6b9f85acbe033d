/*
 * Builds the app's Compose text styles. The label sizes are @Composable extension properties on
 * Material 3 Typography, and all of them go through createLabelStyle and the shared four-weight
 * fontFamily. The other builders each load one font resource and set line height to fontSize times
 * scale. Every builder turns off platform font padding. Functions and getters build a new
 * TextStyle on each call, while the vals near the end are built once and shared.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.android.zero.R

/**
 * Compose picks the resource registered for the weight a style asks for. A style requesting
 * FontWeight.Normal gets sans_light, and FontWeight.Medium gets sans_regular; the label styles
 * rely on this mapping.
 */
val fontFamily = FontFamily(
    Font(R.font.sans_light, FontWeight.Normal),
    Font(R.font.sans_regular, FontWeight.Medium),
    Font(R.font.sans_semibold, FontWeight.SemiBold),
    Font(R.font.sans_bold, FontWeight.Bold)
)
val Typography.label10: TextStyle
    @Composable
    get() = createLabelStyle(this, 10.sp)

val Typography.label12: TextStyle
    @Composable
    get() = createLabelStyle(this, 12.sp)

val Typography.label14: TextStyle
    @Composable
    get() = createLabelStyle(this, 14.sp)

val Typography.label16: TextStyle
    @Composable
    get() = createLabelStyle(this, 16.sp)

val Typography.label18: TextStyle
    @Composable
    get() = createLabelStyle(this, 18.sp)

val Typography.label20: TextStyle
    @Composable
    get() = createLabelStyle(this, 20.sp)

val Typography.label24: TextStyle
    @Composable
    get() = createLabelStyle(this, 24.sp)

val Typography.label28: TextStyle
    @Composable
    get() = createLabelStyle(this, 28.sp)

val Typography.label32: TextStyle
    @Composable
    get() = createLabelStyle(this, 32.sp)

val Typography.label6: TextStyle
    @Composable
    get() = createLabelStyle(this, 6.sp)

val Typography.label8: TextStyle
    @Composable
    get() = createLabelStyle(this, 8.sp)

val Typography.label9: TextStyle
    @Composable
    get() = createLabelStyle(this, 9.sp)

/**
 * FontWeight.Normal with the shared fontFamily selects its Normal-weight resource. With
 * includeFontPadding off, Android adds no extra padding above or below the glyphs.
 */
fun createLabelStyle(typography: Typography, fontSize: TextUnit): TextStyle {
    return TextStyle(
        fontSize = fontSize,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )
}
/**
 * A default Material 3 Typography; its extension getters in this file still need a composition to
 * be read.
 */
val typography = Typography()
/**
 * Scale multiplies the size to give line height: 16.sp with scale 1.2f yields 19.2.sp, and the
 * default scale of 1 makes line height equal the size. A new single-font FontFamily is built on
 * every call.
 */
fun semiboldTextStyle(
    fontSize: TextUnit = 16.sp,
    color: Color = Color.Black,
    scale: Float = 1f,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    shadow: Shadow? = null
): TextStyle {
    return TextStyle(
        fontFamily = FontFamily(Font(R.font.noto_sans_semibold)),
        fontSize = fontSize,
        color = color,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = letterSpacing,
        shadow = shadow,
        lineHeight = fontSize * scale,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )
}

/**
 * Unlike the semibold and medium builders, this one sets no fontWeight, so the style carries no
 * weight of its own and the single sans_regular resource is used.
 */
fun regularTextStyle(
    fontSize: TextUnit = 12.sp,
    color: Color = Color.Black,
    scale: Float = 1f,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    shadow: Shadow? = null
): TextStyle {
    return TextStyle(
        fontFamily = FontFamily(Font(R.font.sans_regular)),
        fontSize = fontSize,
        color = color,
        letterSpacing = letterSpacing,
        shadow = shadow,
        lineHeight = fontSize * scale,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )
}

fun mediumTextStyle(
    fontSize: TextUnit = 14.sp,
    color: Color = Color.Black,
    scale: Float = 1f,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    shadow: Shadow? = null
): TextStyle {
    return TextStyle(
        fontFamily = FontFamily(Font(R.font.noto_sans_medium)),
        fontSize = fontSize,
        color = color,
        fontWeight = FontWeight.Medium,
        letterSpacing = letterSpacing,
        shadow = shadow,
        lineHeight = fontSize * scale,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )
}

/**
 * Shadow comes before letterSpacing here, the reverse of the other builders, so positional callers
 * must follow this order. No fontWeight is set.
 */
fun headlineStyle(
    fontSize: TextUnit = 18.sp,
    color: Color = Color.Black,
    scale: Float = 1f,
    shadow: Shadow? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified
): TextStyle {
    return TextStyle(
        fontFamily = FontFamily(Font(R.font.sans_bold)),
        fontSize = fontSize,
        color = color,
        letterSpacing = letterSpacing, 
        shadow = shadow,
        lineHeight = fontSize * scale,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )
}

/**
 * The result is the same for any Typography receiver: semibold 16 sp, black, with a line height of
 * 16 sp.
 */
val Typography.subHead16: TextStyle
    @Composable
    get() = semiboldTextStyle(16.sp)

val Typography.body12: TextStyle
    @Composable
    get() = regularTextStyle(12.sp)

/**
 * Passes only size and color, by position, to headlineStyle, so scale stays 1 and shadow and
 * letter spacing keep their defaults.
 */
fun boldTextStyle(
    fontSize: TextUnit = 16.sp,
    color: Color = Color.Black
): TextStyle = headlineStyle(fontSize, color)

// The size scale of the plain text styles, smallest to largest.
fun extraSmall(): TextStyle = regularTextStyle(10.sp)

/**
 * small() and caption() build equal styles: regular 12 sp.
 */
fun small(): TextStyle = regularTextStyle(12.sp)

fun caption(): TextStyle = regularTextStyle(12.sp)

fun label(): TextStyle = mediumTextStyle(12.sp)

fun body(): TextStyle = regularTextStyle(14.sp)

fun medium(): TextStyle = mediumTextStyle(16.sp)

fun large(): TextStyle = mediumTextStyle(18.sp)

/**
 * These vals are built once, when the file's class is initialized, and are then shared. The
 * functions above return a new instance on each call instead.
 */
val captionStyle: TextStyle = regularTextStyle(12.sp)

val bodyStyle: TextStyle = regularTextStyle(14.sp)

val labelLarge: TextStyle = mediumTextStyle(14.sp)

val subtitleStyle: TextStyle = mediumTextStyle(16.sp)

val titleStyle: TextStyle = semiboldTextStyle(18.sp)

val headingStyle: TextStyle = headlineStyle(20.sp)

/**
 * Matches the default size of buttonTextStyle.
 */
val buttonSize: TextUnit = 14.sp

// The secondary button text takes the green of the primary button beside it.
val buttonColor2: Color = Color(0xFF64B161)

/**
 * Semibold, with line height equal to fontSize and a default color of white.
 */
fun buttonTextStyle(
    fontSize: TextUnit = 14.sp,
    color: Color = Color.White
): TextStyle = semiboldTextStyle(fontSize, color)
