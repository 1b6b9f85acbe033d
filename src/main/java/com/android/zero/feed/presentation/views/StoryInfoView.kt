package com.android.zero.feed.presentation.views

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.android.zero.R
import share.ShareArguments
import share.ShareConfig.ShareTarget
import share.ShareLauncher

class StoryInfoView : LinearLayout {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  private inner class CopyText(private val postTitle: String) : Function1<String, Unit> {
    override fun invoke(messageText: String) {
      // A title "A" and message "B" give "A\n\nB\n\n", so the copied text ends with a blank line.
      val finalMessage =
        StringBuilder(postTitle).append("\n\n").append(messageText).append("\n\n").toString()
      val clip: ClipData = ClipData.newPlainText("label", finalMessage)
      // If no clipboard service is returned nothing is copied, but the toast below is still shown.
      ContextCompat.getSystemService(context, ClipboardManager::class.java)?.setPrimaryClip(
        clip
      )
      Toast.makeText(context, context.getString(R.string.post_copied), Toast.LENGTH_SHORT).show()
    }
  }

  private inner class ShareText(private val isWhatsapp: Boolean) : Function1<String, Unit> {
    override fun invoke(messageText: String) {
      // The flag picks both the share target and the matching boolean passed to ShareArguments.
      val target = if (isWhatsapp) ShareTarget.WHATSAPP else ShareTarget.OTHERS
      val shareArguments =
        ShareArguments(messageText, null, isWhatsapp, false, true, target, messageText)
      ShareLauncher.shareWithArguments(context, shareArguments)
    }
  }
}
