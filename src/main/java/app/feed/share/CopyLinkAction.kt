/*
 * Copies a post's share link to the clipboard when a link string arrives, then shows a short
 * toast. The remote share-only-link flag decides whether the clip holds the bare link or the
 * post's shareable text followed by the link and a blank line.
 */
package app.feed.share

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.android.zero.common.utils.FirebaseRemoteConfigUtil

class CopyLinkAction(val owner: PostShareHandler) : (String) -> Unit {
    override fun invoke(generatedLink: String) {
        val sb = StringBuilder()
            .append(owner.config.mediaPostWidgetDataConfig.data?.getShareableText())
            .append("\n")
            .append("").append(generatedLink)
            .append("\n\n").toString()

        val linkClip = ClipData.newPlainText(
            "label",
            if (FirebaseRemoteConfigUtil.isShareOnlyLink()) generatedLink else sb
        )
        val clipboard =
            ContextCompat.getSystemService<ClipboardManager>(owner.context, ClipboardManager::class.java)
        // If the clipboard service is unavailable, nothing is copied, but the toast below still
        // shows.
        clipboard?.setPrimaryClip(linkClip)

        Toast.makeText(owner.context, "Link copied", Toast.LENGTH_SHORT).show()

    }
}
