/*
 * Named states a quote download screen can be in.
 */
package com.android.zero.ui.composeui.quotes

import androidx.annotation.Keep

@Keep
enum class DownloadQuoteScreen {
    DOWNLOAD, SUCCESS, FAILED, PENDING
}
