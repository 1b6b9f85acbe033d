/*
 * Shows a blue horizontal bar with a share icon and a WhatsApp icon, sending taps on both to one
 * onClick that tells them apart by view id.
 */
package com.android.zero.feed.presentation.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.android.zero.R
import app.ui.binding.FastShareViewBinding
import app.share.isWhatsAppInstalled
import app.share.getColorRes
import app.share.hideView
import app.share.makeVisible

class FastShareView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0),
    View.OnClickListener {

    val binding = FastShareViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The WhatsApp check casts context to Activity, so this view must be inflated with an Activity
     * context or construction throws ClassCastException.
     */
    init {
        orientation = HORIZONTAL
        setBackgroundColor(this.getColorRes(R.color.blue_bar))

        // The WhatsApp shortcut is only shown when WhatsApp is installed
        isWhatsAppInstalled(context as Activity).let { installed ->
            binding.whatsappIcon.apply { if (installed) this.makeVisible() else this.hideView() }
        }

        // Both icons share this listener, which is why onClick matches on id.
        binding.shareIcon.setOnClickListener(this)
        binding.whatsappIcon.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view matches neither branch.
        when (v?.id) {
            binding.shareIcon.id -> {

            }
            binding.whatsappIcon.id -> {

            }
        }
    }
}
