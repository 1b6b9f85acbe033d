/*
 * Callbacks for ad events; FBAdManager calls onClosed after an interstitial is dismissed.
 */
package com.android.zero.common.ads.fb

interface AdListener {
    fun onClosed()
    fun onClick()
}
