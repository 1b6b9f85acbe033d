/*
 * A link-styled span with no URL whose click does nothing.
 */
package com.android.zero.common.utils

import android.text.style.URLSpan
import android.view.View

class TextLinkUrlSpan : URLSpan(null as String?) {

    override fun onClick(widget: View) {
    }
}
