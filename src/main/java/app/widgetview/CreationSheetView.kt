/*
 * Inflates a sheet whose viewMorePosts link and two create-post views each open a deep link taken
 * from dataConfig and then call dismissListener. Both fields are read only when a click happens,
 * so a caller can set them after construction; while dataConfig is null, a null deep link is
 * passed.
 */
package app.widgetview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.cards.Action
import app.links.underline
import app.permission.DeepLinkHandler
import app.share.setOnDebouncedClickListener
import app.ui.binding.CreationSheetViewBinding
import com.android.zero.customview.data.CreationItemDataConfig

class CreationSheetView
@JvmOverloads
constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
  ConstraintLayout(context, null) {

  // Inflated with attachToParent true, so the layout's views become children of this
  // ConstraintLayout during construction.
  private val binding =
    CreationSheetViewBinding.inflate(LayoutInflater.from(context), this, true)

  var dataConfig: CreationItemDataConfig? = null
  var dismissListener: Action? = null

  init {
    binding.viewMorePosts.underline()
    // The deep link is handled before onClosed, so it still opens when no dismiss listener is set.
    binding.viewMorePosts.setOnDebouncedClickListener {
      DeepLinkHandler.handleDeepLink(dataConfig?.data?.othersPostDeepLink)
      dismissListener?.onClosed()
    }
    // Both create-post views share the same handler, which opens the main deepLink rather than
    // othersPostDeepLink.
    listOf(binding.createPostCTA, binding.createPostCV).forEach {
      it.setOnDebouncedClickListener {
        DeepLinkHandler.handleDeepLink(dataConfig?.data?.deepLink)
        dismissListener?.onClosed()
      }
    }
  }
}
