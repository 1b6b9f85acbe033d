/*
 * A FrameLayout that inflates three tab layouts into itself at construction: vertical, horizontal
 * filter and small horizontal. It keeps a binding for each so callers can reach the one they need.
 * The three roots are added as children in that order, so when visible, later ones draw above
 * earlier ones. Construction ends by calling hideView on each root.
 */
package app.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.share.dpToPx
import app.share.hideView
import app.ui.binding.FilterItemBaseBinding
import app.ui.binding.FilterTabBinding
import app.ui.binding.VerTabsItemViewBinding
import com.android.zero.R

class TabItemsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val verticalBinding: VerTabsItemViewBinding
    val horizontalBinding: FilterTabBinding
    val horizontalSmallBinding: FilterItemBaseBinding

    init {
        // With attachToRoot set to true, each inflated root is added as a child of this view
        // immediately.
        verticalBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.ver_tabs_item_view, this, true
        )

        horizontalBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.filter_item_view, this, true
        )

        horizontalSmallBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.hori_small_tabs_item_view, this, true
        )

        this.dpToPx(4f)
        this.dpToPx(4f)
        this.dpToPx(4f)
        this.dpToPx(4f)
        verticalBinding.root.hideView()
        horizontalBinding.root.hideView()
        horizontalSmallBinding.root.hideView()
    }

}
