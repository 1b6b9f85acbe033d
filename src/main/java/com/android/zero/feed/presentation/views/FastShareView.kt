package com.android.zero.feed.presentation.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.android.zero.R
import databinding.FastShareViewBinding
import utils.ActivityUtils
import utils.ViewUtils

class FastShareView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0),
    View.OnClickListener {

    val binding = FastShareViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The context must be an Activity; the cast below throws ClassCastException for any other
     * context.
     */
    init {
        orientation = HORIZONTAL
        setBackgroundColor(ViewUtils.getColor(this, R.color.blue_bar))

        // The WhatsApp shortcut is only shown when WhatsApp is installed
        ActivityUtils.isWhatsAppInstalled(context as Activity).let { installed ->
            binding.whatsappIcon.apply { if (installed) ViewUtils.show(this) else ViewUtils.hide(this) }
        }

        // Both icons share this view's onClick, which dispatches on the clicked view's id.
        ViewUtils.setClickListener(binding.shareIcon, this)
        ViewUtils.setClickListener(binding.whatsappIcon, this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.shareText.id -> {

            }
            binding.whatsappIcon.id -> {

            }
        }
    }
}
