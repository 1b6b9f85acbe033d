/*
 * Text view in the semibold asset font held in FontHolder.semiBold and loaded from assets by the
 * first instance only. Its setText calls hideView when the text is null or blank and makeVisible
 * otherwise.
 */
package com.android.zero.common.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.share.FontHolder
import app.share.hideView
import app.share.makeVisible
import app.cards.StartupHelper
import android.text.TextUtils

// StartupHelper runs before the superclass constructor
class ZeroTextViewSemiBold(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context.also { StartupHelper.init(it) }, attrs, 0) {
    init {
        val context: Context = this.context
        // This cache is separate from FontHolder.bold, so a font already loaded into that field
        // does not satisfy this check.
        if (FontHolder.semiBold == null) {
            FontHolder.semiBold = Typeface.createFromAsset(context.assets,
                "fonts/mukta_semibold.ttf"
            )
        }
        setTypeface(FontHolder.semiBold)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        // Example: " x " is not blank, so makeVisible runs.
        if(text.isNullOrEmpty() || text.isBlank()) {
            this.hideView()
        } else {
            this.makeVisible()
        }
        super.setText(text, type)
    }

    public override fun isInEditMode(): Boolean {
        return true
    }
}
