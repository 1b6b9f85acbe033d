/*
 * A vertical LinearLayout that reads an ad unit id from its XML attributes, builds an Ad Manager
 * banner sized as an anchored adaptive banner for the available width, and loads it at
 * construction. The banner is added as a child only once it has loaded, so the layout stays empty
 * if loading fails.
 */
package com.android.zero.common.ads

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import com.android.zero.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

class CustomAdView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL

        // Read the ad unit id from the view's attributes
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomAdView,
            0, 0
        )
        // A missing attribute makes getString return null, which toString() turns into the text
        // "null".
        val advertisementId = try {
            typedArray.getString(R.styleable.CustomAdView_advertisementId).toString()
        } finally {
            // The recycle call sits in finally, so the TypedArray is released even if reading
            // throws.
            typedArray.recycle()
        }
        init(advertisementId)
    }

    private fun getAdSize(adView: AdManagerAdView): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and up the context must be an Activity, or this cast throws.
            val windowMetrics = (context as Activity).windowManager.currentWindowMetrics

            val bounds = windowMetrics.bounds

            // getAdSize is called right after the view is constructed, so its width here is 0 and
            // the bounds width is used instead.
            var adWidthPixels = adView.width.toFloat()

            // If the ad hasn't been laid out, default to the full screen width
            if (adWidthPixels == 0f) {
                adWidthPixels = bounds.width().toFloat()
            }

            val density = resources.displayMetrics.density
            // Pixels are converted to dp, e.g. 1080 px at density 2.75 gives 392.
            val adWidth = (adWidthPixels / density).toInt()

            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context, adWidth
            )
        } else {
            // Below SDK version 30 (Android 11) the display width is used for an adaptive size.
            val displayMetrics = resources.displayMetrics
            // Same conversion from display metrics, e.g. 720 px at density 2.0 gives 360 dp.
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                context, (displayMetrics.widthPixels / displayMetrics.density).toInt()
            )
        }
    }

    private fun init(advertisementId: String) {
        val adView = AdManagerAdView(context)

        adView.setAdSizes(getAdSize(adView))
        adView.adUnitId = advertisementId

        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.e("ads", "failed")
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // The parent check keeps a repeated onAdLoaded from adding the same view twice,
                // since addView rejects a child that already has a parent.
                if (adView.parent == null) {
                    addView(adView)
                }
            }
        }


        val adRequest = AdManagerAdRequest.Builder().build()

        adView.loadAd(adRequest)
    }
}
