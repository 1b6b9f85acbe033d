/*
 * A feed card that inflates its layout into itself and shows a logo, an HTML title and a
 * description. Tapping the root area opens a web page built from the bound url. updateView must
 * run before any tap, because onClick reads data, which is only set there. Both backgrounds are
 * rebuilt on every bind.
 */
package com.android.zero.call

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.permission.DeepLinkHandler
import app.ui.binding.RelativeItemBinding
import app.helpers.loadImage
import app.share.createGradientDrawable
import app.share.createGradientDrawableWithRadii
import app.share.dpToPx
import app.share.hideView
import app.share.makeVisible
import com.android.zero.R

class ShuruBaatWidgetView(context: Context?, attrs: AttributeSet? = null) : ConstraintLayout(context!!, attrs),
    WidgetView<ShuruBaatWidgetViewConfig, WidgetListener>, View.OnClickListener {

    private val binding: RelativeItemBinding
    /**
     * Set in updateView and read in onClick.
     */
    private lateinit var data: ShuruBaatDataConfig

    init {
        // Inflated without attaching, then added by hand, so the inflated root becomes this
        // layout's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.shuru_baat_inroducing, this, false)
        addView(view)
        binding = RelativeItemBinding.bind(view)
        initUI()
    }

    fun initUI() {
        setOnClickListeners()
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.rootShuru -> DeepLinkHandler.openTrustedWebActivity("https://${data.url}")
        }
    }

    fun setOnClickListeners() {
        binding.rootShuru.setOnClickListener(this)
    }

    override fun updateView(widgetConfig: ShuruBaatWidgetViewConfig) {
        data = widgetConfig.shuruBaatDataConfig
        // The logo is shown again on every bind so that a reused view hidden for an earlier item
        // does not stay hidden.
        binding.shuruBaatLogo.makeVisible()
        val data = widgetConfig.shuruBaatDataConfig
        data?.run {
            // A null or empty image hides the logo instead of loading an empty source.
            if (btImage.isNullOrEmpty()) {
                binding.shuruBaatLogo.hideView()
            } else {
                binding.shuruBaatLogo.loadImage(btImage)
            }
            binding.shuruBaatTitle.text = Html.fromHtml(title)
            binding.shuruBaatDes.text = des
        }
        // The card has the same 10dp radius on every corner.
        binding.rootShuru.background = createGradientDrawable(
            R.color.orange_light_FFF5E7,
            dpToPx(10f),
            0,
            0,
            context
        )
        // Rounded top-left and bottom-right corners only
        val radius: FloatArray = floatArrayOf(
            dpToPx(10f).toFloat(), dpToPx(10f).toFloat(),
            0f, 0f,
            dpToPx(10f).toFloat(), dpToPx(10f).toFloat(),
            0f, 0f
        )
        // The radii come in x,y pairs per corner, in the order top-left, top-right, bottom-right,
        // bottom-left.
        binding.shuruBaatKnowMore.background = createGradientDrawableWithRadii(
            R.color.orange_light_FFCA8F,
            0,
            radius,
            0,
            0,
            context,
            null,
            null
        )
    }

    /**
     * Payload updates and listeners are ignored; only a full updateView changes this card.
     */
    override fun updateViewWithPayload(config: ShuruBaatWidgetViewConfig, payload: Any?) {}

    override fun updateListener(listener: WidgetListener) {}
}
