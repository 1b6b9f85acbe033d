package evretra

import android.content.ClipData
import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import app.share.PostShareHelper.maskTitle
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig

/**
 * Run when a premium download ends: puts the post's caption (its title as maskTitle cuts it) on
 * the clipboard, so it can be pasted next to the video in the target app. A post without data
 * copies nothing.
 */
private fun copyPremiumCaption(config: VerMediaPostWidgetViewConfig, wordLimit: Int) {
    val post = config.mediaPostWidgetDataConfig.data ?: return
    val clip = ClipData.newPlainText("label", post.maskTitle(wordLimit))
    ContextCompat.getSystemService(ApplicationContext.context, ClipboardManager::class.java)
        ?.setPrimaryClip(clip)
}

/** The named targets cut the title at 60, as the free shares do. */
class WhatsAppPremiumCaption(private val config: VerMediaPostWidgetViewConfig) : () -> Unit {
    override fun invoke() = copyPremiumCaption(config, 60)
}

class FacebookPremiumCaption(private val config: VerMediaPostWidgetViewConfig) : () -> Unit {
    override fun invoke() = copyPremiumCaption(config, 60)
}

class TwitterPremiumCaption(private val config: VerMediaPostWidgetViewConfig) : () -> Unit {
    override fun invoke() = copyPremiumCaption(config, 60)
}

class DownloadPremiumCaption(private val config: VerMediaPostWidgetViewConfig) : () -> Unit {
    override fun invoke() = copyPremiumCaption(config, 60)
}

/** The generic share cuts the title at 120, as the free share does. */
class OtherPremiumCaption(private val config: VerMediaPostWidgetViewConfig) : () -> Unit {
    override fun invoke() = copyPremiumCaption(config, 120)
}

/**
 * The download target's output handler: the merged video is already saved and scanned by then,
 * so a download shares nothing.
 */
object DownloadPremiumShare : (String) -> Unit {
    override fun invoke(outputPath: String) {}
}
