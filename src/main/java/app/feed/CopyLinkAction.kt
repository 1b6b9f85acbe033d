/*
 * Copies a post link to the clipboard and confirms with a toast. It is invoked with the URL, and
 * the text it copies is built from the share text in the fragment's widget config.
 */
package app.feed

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.android.zero.common.utils.FirebaseRemoteConfigUtil

class CopyLinkAction(val fragment: ShortPostView) : (String) -> Unit {
    override fun invoke(url: String) {
        url.run {
            val clipboardManager =
                ContextCompat.getSystemService(fragment.context, ClipboardManager::class.java)

            // With no share text the copied text begins with a bare newline, e.g. "\n" + url. The
            // remote flag below replaces it with the URL alone.
            var sharableText = "${fragment.widgetConfig.mediaPostWidgetDataConfig.data?.shareText ?: ""}\n$url"
            if (FirebaseRemoteConfigUtil.isShareOnlyLink()) {
                sharableText = url
            }
            val clip = ClipData.newPlainText("label", sharableText)
            // When the clipboard service is unavailable nothing is copied, but the toast still
            // shows.
            clipboardManager?.setPrimaryClip(clip)

            Toast.makeText(fragment.context, "Link copied", Toast.LENGTH_SHORT).show()
        }
    }
}
