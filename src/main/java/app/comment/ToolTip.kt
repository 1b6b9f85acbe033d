/*
 * Builds a tooltip view from its layout and installs it into one popup window shared by every
 * instance. Inflation binds the content area, a cross button and the description text. The popup
 * is then configured, and the content gets an endless up-and-down animation tied to window
 * attachment. The popup is shown later by TooltipLayoutListener once the anchor has laid out. The
 * cross button and DismissTooltipAction close it again.
 */
package app.comment

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.share.ViewTranslationUpdateListener
import app.share.setOnDebouncedClickListener
import app.ui.binding.ToolTipViewBinding
import com.android.zero.R
import com.android.zero.common.ApplicationContext

class ToolTip(val context: Context, val anchor: View) {

    /**
     * The companion holds state shared across all tooltips. Each new ToolTip reconfigures the same
     * popupWindow, which is created with the application context.
     */
    companion object {
        val popupWindow: PopupWindow = PopupWindow(ApplicationContext.context)
        val instance: ToolTip? = null
        /**
         * Set to true by TooltipLayoutListener after the popup is shown.
         */
        var isShowing = false
    }

    var binding: ToolTipViewBinding? = null

    init {
        // The view is inflated without a parent, so its root takes no layout params from a
        // container.
        val view: View = LayoutInflater.from(context).inflate(R.layout.tool_tip_view, null, false)
        // Each required child is looked up by id. A missing one throws a NullPointerException
        // naming that resource.
        val rootLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.content)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content))
        val iconImage = ViewBindings.findChildViewById<ImageView>(view, R.id.crossButton)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.crossButton))
        val toolTipDescription = ViewBindings.findChildViewById<TextView>(view, R.id.toolTipDescription)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolTipDescription))
        binding = ToolTipViewBinding(
            view as ConstraintLayout,
            rootLayout,
            iconImage,
            toolTipDescription
        )
        // The popup is full width, wraps its height, takes no focus and passes outside touches
        // through, with no background drawable.
        popupWindow.apply{
            this.height = WindowManager.LayoutParams.WRAP_CONTENT
            this.width = WindowManager.LayoutParams.MATCH_PARENT
            this.isOutsideTouchable = false
            this.isFocusable = false
            this.setBackgroundDrawable(null)
            binding?.content?.let { layout ->
                val fromY = 0f
                // The animator runs 0 to 26 over 700 ms, then back again, repeating forever. Each
                // value goes to ViewTranslationUpdateListener for the content.
                val deltaY = 26f
                val duration: Long = 700
                val interpolator: TimeInterpolator = LinearInterpolator()
                val animator = ValueAnimator.ofFloat(fromY, deltaY).apply {
                    this.duration = duration
                    this.interpolator = interpolator
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    addUpdateListener(ViewTranslationUpdateListener(layout))
                }
                // Runs only while the content is attached to a window.
                layout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        animator.start()
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        animator.cancel()
                    }
                })
                // The attach callback only fires on future attachments, so content that is already
                // attached starts animating here.
                if (layout.isAttachedToWindow) animator.start()
            }
            setOnDismissListener(ResetFlagOnDismiss.INSTANCE)
            setOnDismissListener(ClearPopupOnDismiss(this@ToolTip))
        }

        // A debounced click on the cross button dismisses the shared popup.
        binding?.crossButton?.apply{
            val dismissAction = DismissTooltipAction(tooltip = this@ToolTip)
            this.setOnDebouncedClickListener() { dismissAction() }
        }
    }

}
