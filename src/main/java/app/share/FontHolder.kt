/*
 * Process-wide holder for five typefaces, each null until some caller assigns it.
 */
package app.share

import android.graphics.Typeface

object FontHolder {
        var regular: Typeface? = null
        var medium: Typeface? = null
        var semiBold: Typeface? = null
        var bold: Typeface? = null
        var light: Typeface? = null
}
