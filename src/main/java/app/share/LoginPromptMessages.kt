/*
 * Builds the spannable login prompt for a LoginAction. Each action picks its own title string and
 * one keyword, and these are passed with the color black to highlightKeywords.
 */
package app.share

import android.content.Context
import android.text.SpannableString
import androidx.core.content.ContextCompat
import com.android.zero.R
import com.android.zero.common.base.data.LoginAction
import java.util.Locale

object LoginPromptMessages {

    var pendingFlag: Boolean? = null

    fun buildLoginPrompt(context: Context, flag: LoginAction?): SpannableString {
        val prompt: String
        val keywords: Array<String>

        // A null flag or any action not listed falls to the else branch, which uses the generic
        // title but still the post keyword.
        when (flag) {
            LoginAction.REACT -> {
                prompt = context.getString(R.string.login_title_react)
                // Lowercasing with Locale.ROOT keeps the result independent of the device locale's
                // casing rules, such as the Turkish dotted I.
                keywords = arrayOf(
                    context.getString(R.string.react_on_this_post).lowercase(Locale.ROOT)
                )
            }

            LoginAction.LIKE -> {
                prompt = context.getString(R.string.login_title_like)
                keywords = arrayOf(
                    context.getString(R.string.like).lowercase(Locale.ROOT)
                )
            }

            LoginAction.COMMENT -> {
                prompt = context.getString(R.string.login_title_comment)
                // Unlike the other branches, this keyword is not lowercased, so its case is
                // exactly as in the string resource.
                keywords = arrayOf(context.getString(R.string.comment))
            }

            LoginAction.SUBSCRIBE -> {
                prompt = context.getString(R.string.login_title_subscribe)
                keywords = arrayOf(
                    context.getString(R.string.subscribe).lowercase(Locale.ROOT)
                )
            }

            LoginAction.CRETE_POST -> {
                prompt = context.getString(R.string.login_title_post)
                keywords = arrayOf(
                    context.getString(R.string.post).lowercase(Locale.ROOT)
                )
            }

            else -> {
                prompt = context.getString(R.string.login_title)
                keywords = arrayOf(
                    context.getString(R.string.post).lowercase(Locale.ROOT)
                )
            }
        }
        // Each branch yields exactly one keyword, matched here by one color.
        return highlightKeywords(
            prompt,
            keywords,
            arrayOf(ContextCompat.getColor(context, R.color.black))
        )
    }

}
