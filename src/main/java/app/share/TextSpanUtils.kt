/*
 * Builds styled text for TextViews: HTML parsing that picks the API 24+ overload, bold and
 * coloured spans over a prefix, keywords or a whole string, trimmed text with a coloured view-more
 * suffix, and a vertical gradient text shader. Gradient colours go through resolveColor in
 * ViewUtils. An unresolvable colour string yields 0 there. The span builders return a new
 * SpannableString, and the TextView extensions assign their result to the view.
 */
package app.share

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

import androidx.annotation.IntegerRes

import com.android.zero.R
import com.android.zero.feed.data.models.GradientColour
import com.android.zero.feed.data.models.TextData

/**
 * Sets the plain text first, then the gradient; a null gradientColor leaves whatever shader the
 * paint already had.
 */
fun setTextData(view: TextView, data: TextData) {
    view.text = data.text
    view.setGradientTextColor(data.gradientColor)
}

/**
 * Below API 24 only the one-argument fromHtml exists; from 24 on, FROM_HTML_MODE_LEGACY gives the
 * same output as that older overload.
 */
fun TextView.setHtmlText(text: String?) {
    this.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(text)
    }
}

/**
 * Same version split as setHtmlText, but returns the Spanned instead of assigning it.
 */
fun String.fromHtml(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}

/**
 * Bolds characters 0 until indexOfColon, so the colon itself stays regular; "Note: hi" with 4
 * bolds "Note". indexOfColon must lie within 0..msg.length or setSpan throws; a null or empty msg
 * returns without touching the view.
 */
fun TextView.boldPrefix(msg: String?, indexOfColon: Int) {
    if (msg.isNullOrEmpty()) return
    val spannableString = SpannableString(msg)
    spannableString.setSpan(
        StyleSpan(Typeface.BOLD), 0, indexOfColon, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    this.text = spannableString
}

/**
 * Each keyword gets bold and colour over its first occurrence only, with the colour at the same
 * index, or black when colorRes is shorter. Example: "pay now" with ["now", "later"] and one
 * colour marks 4..7 and skips "later".
 */
fun highlightKeywords(
    text: String, keywords: Array<String>, @IntegerRes colorRes: Array<Int>
): SpannableString {
    val spannableString = SpannableString(text)
    keywords.forEachIndexed { index, keyword ->
        val startIndex = text.indexOf(keyword)
        if (startIndex != -1) {
            val endIndex = startIndex + keyword.length
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(
                    if (index < colorRes.size) colorRes[index] else Color.BLACK
                ), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spannableString
}

/**
 * Bolds the whole string, from 0 to its length.
 */
fun boldText(str: String): SpannableString {
    val spannableString = SpannableString(str)
    spannableString.setSpan(
        StyleSpan(Typeface.BOLD), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // Besides bolding, this also logs the readable_mode_open event.
    EventTracker.trackEvent("readable_mode_open", false)
    return spannableString
}

/**
 * Trims str, appends " ..." plus the view_more string, and colours only that suffix: black when
 * isReadable, grey #FF717171 otherwise. If view_more has 4 characters, the suffix is 8 characters
 * and the span covers the last 8.
 */
fun appendViewMore(str: String, isReadable: Boolean = false, context: Context): SpannableString {
    val viewMoreText = " ..." + context.getString(R.string.view_more)
    val spannableString = SpannableString(str.trim().toString() + viewMoreText)
    // The nested intArrayOf calls yield the chosen colour; the span starts at total length minus
    // suffix length.
    spannableString.setSpan(
        ForegroundColorSpan(intArrayOf(intArrayOf(if (isReadable) Color.parseColor("#ff000000") else Color.parseColor("#FF717171"))[0])[0]),
        spannableString.length - viewMoreText.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

/**
 * When isReadable, this works like appendViewMore but colours the suffix with colorString.
 * Otherwise it returns only the trimmed text, without the suffix. An unparseable colorString makes
 * Color.parseColor throw out of this function.
 */
fun appendViewMoreWithColor(
    str: String, isReadable: Boolean = false, context: Context, colorString: String
): SpannableString {
    val viewMoreText = " ..." + context.getString(R.string.view_more)
    val spannableString = SpannableString(str.trim().toString() + viewMoreText)
    val commonSpannableString = SpannableString(str.trim().toString())
    val sendSpannable = if (isReadable) {
        spannableString
    } else {
        commonSpannableString
    }
    sendSpannable.setSpan(
        ForegroundColorSpan(intArrayOf(Color.parseColor(colorString))[0]),
        sendSpannable.length - if (isReadable) viewMoreText.length else 0, sendSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return sendSpannable
}

/**
 * Paints a top-to-bottom gradient from sColor to eColor over the first 20 px of the text; CLAMP
 * keeps eColor for everything below. Both colours are resolved with no resource fallback, so a
 * null or unparseable string becomes 0, which is transparent.
 */
fun TextView.setGradientTextColor(colour: GradientColour?) {
    colour?.let {
        val shader = LinearGradient(
            0f,
            0f,
            0f,
            20f,
            intArrayOf(resolveColor(0, this.context, colour.sColor), resolveColor(0, this.context, colour.eColor)),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )

        this.paint.shader = shader
    }
}
