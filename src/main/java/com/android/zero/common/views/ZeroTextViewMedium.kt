/*
 * Text view in the medium asset font, cached in FontHolder.medium on first use. Its setText calls
 * hideView for null or blank text and makeVisible for anything else, then stores the text.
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
class ZeroTextViewMedium(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context.also { StartupHelper.init(it) }, attrs, 0) {
    init {
        // Later instances skip asset loading and reuse the held typeface.
        if (FontHolder.medium == null) {
            FontHolder.medium = Typeface.createFromAsset(context.assets,
                "fonts/mukta_medium.ttf"
            )
        }
        setTypeface(FontHolder.medium)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        // Example: "\n" is blank, so hideView is called.
        if(text.isNullOrEmpty() || text.isBlank()) {
            this.hideView()
        } else {
            this.makeVisible()
        }
        super.setText(text, type)
    }
}
