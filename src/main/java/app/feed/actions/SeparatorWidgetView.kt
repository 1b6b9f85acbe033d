/*
 * Feed spacer widget with no content of its own. updateView replaces its layout params with a
 * strip 8 dp wide that matches the parent's height. Listener and payload updates do nothing.
 */
package app.feed.actions

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.feed.listeners.WidgetListener
import app.share.dpToPx
import com.android.zero.feed.domain.data.SeparatorWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig

class SeparatorWidgetView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyle: Int=0) : LinearLayout(context, null),
    WidgetView<WidgetViewConfig?, WidgetListener?> {

    override fun updateListener(listener: WidgetListener?) {

    }

    override fun updateView(data: WidgetViewConfig?) {
        val conf = data as SeparatorWidgetViewConfig
        // Each separator type, whether 0, -1 or any other value, yields the same 8 dp by
        // match-parent params.
        val params = when(conf.separatorType){
            0 -> {
                LayoutParams(this.dpToPx(8f),LayoutParams.MATCH_PARENT)
            }
            -1 -> {
                LayoutParams(this.dpToPx(8f),LayoutParams.MATCH_PARENT)
            }
            else -> {
                LayoutParams(this.dpToPx(8f),LayoutParams.MATCH_PARENT)
            }
        }
        // Assigning layoutParams requests a new layout pass, which applies the new width.
        layoutParams = params
    }

    override fun updateViewWithPayload(data: WidgetViewConfig?, payload: Any?) {

    }
    }
