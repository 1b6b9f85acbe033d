/*
 * A vertical layout that shows AdMob native ads in one of three templates. loadAdmobNative builds
 * an AdLoader whose success callback calls populateNativeAdView, and populateNativeAdView can also
 * be called directly with an ad that is already loaded. Populating inflates a template chosen by
 * AdsUI and registers each asset view on its NativeAdView. It then fills the text, icon, price,
 * store, rating and advertiser, hiding those the ad lacks, and binds the ad last.
 */
package com.android.zero.common.ads

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.android.zero.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class CustomNativeAdView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Goes up by one for each load request that has an id; nothing in this class reads it.
     */
    var count = 0
    var TAG = "CustomNativeAdView"

    init {
        orientation = VERTICAL
        // The string at index 0 is read but not kept; the typed array is recycled in finally, so
        // it is released even if reading throws.
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.CustomAdView, 0, 0
        )
        try {
            styledAttributes.getString(0)
        } finally {
            styledAttributes.recycle()
        }
    }

    fun loadAdmobNative(adId: String?, adUi: AdsUI?) {
        // A null id returns before any request, so count stays unchanged.
        if (adId == null)return

        Log.e(TAG, "Admob Native Loading")
        count++
        val adLoader = AdLoader.Builder(context, adId)
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                .setMediaAspectRatio(3)
                .build()
                )
            .forNativeAd { nativeAd: NativeAd ->
                populateNativeAdView(nativeAd, adUi)
                // Runs for each native ad the loader delivers, after that ad has been populated.
                Log.e(TAG, "Admob Native Loaded")
            }
            .withAdListener(object : AdListener() {
                // Load failures are ignored: nothing is populated and nothing is logged.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {}
            }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    fun populateNativeAdView(nativeAd: NativeAd, adUi: AdsUI?) {
        // SHORT_FEED and MAIN_FEED have their own templates, and null or any other value uses the
        // generic one. With this view as root, the template is appended here, and the returned
        // view is this layout.
        val adContainer: View = when (adUi) {
            AdsUI.SHORT_FEED -> {
                inflate(context, R.layout.native_shorts_feed_admob, this)
            }
            AdsUI.MAIN_FEED -> {
                inflate(context, R.layout.native_main_feed_admob, this)
            }
            else -> inflate(context, R.layout.native_ad_admob, this)
        }
        val mAdView: View = adContainer.findViewById(R.id.native_ad_view)
        // Throws a ClassCastException if the template's native_ad_view is not a NativeAdView.
        val nativeAdView = mAdView as NativeAdView
        // Each asset view is registered so that setNativeAd at the end can bind the ad to it; a
        // template missing an id leaves that asset null, and the checks below skip it.
        nativeAdView.mediaView = nativeAdView.findViewById(R.id.ad_media)
        adContainer.visibility = View.VISIBLE
        nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
        nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
        nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)
        nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_icon)
        nativeAdView.advertiserView = nativeAdView.findViewById(R.id.ad_advertiser)
        nativeAdView.priceView = nativeAdView.findViewById(R.id.ad_price)
        nativeAdView.starRatingView = nativeAdView.findViewById(R.id.ad_stars)
        nativeAdView.storeView = nativeAdView.findViewById(R.id.ad_store)

        // A nullable cast, so a template without a headline view is skipped rather than throwing.
        val headlineView = nativeAdView.headlineView as TextView?

        if (headlineView != null) headlineView.setText(nativeAd.headline)
        if (nativeAdView.bodyView != null) (nativeAdView.bodyView as TextView).setText(nativeAd.body)
        if (nativeAdView.callToActionView != null) (nativeAdView.callToActionView as Button).setText(
            nativeAd.callToAction
        )
        // A missing icon uses INVISIBLE, which keeps its space in the layout.
        if (nativeAd.icon == null) {
            if (nativeAdView.iconView != null) {
                nativeAdView.iconView!!.visibility = INVISIBLE
            }
        } else {
            if (nativeAdView.iconView != null) (nativeAdView.iconView as ImageView).setImageDrawable(
                nativeAd.icon!!.drawable
            )
            if (nativeAdView.iconView != null) nativeAdView.iconView!!.visibility =
                VISIBLE
        }
        // A null or empty price both use GONE, which removes its space. For example, a price of ""
        // collapses the view, while a missing icon or rating only hides it.
        if (nativeAd.price == null || nativeAd.price!!.length == 0) {
            if (nativeAdView.priceView != null) nativeAdView.priceView!!.visibility =
                GONE
        } else {
            if (nativeAdView.priceView != null) nativeAdView.priceView!!.visibility =
                VISIBLE
            if (nativeAdView.priceView != null) (nativeAdView.priceView as TextView).setText(
                nativeAd.price
            )
        }
        // The store follows the same rule as the price: null or empty means GONE.
        if (nativeAd.store == null || nativeAd.store!!.length == 0) {
            if (nativeAdView.storeView != null) nativeAdView.storeView!!.visibility =
                GONE
        } else {
            if (nativeAdView.storeView != null) nativeAdView.storeView!!.visibility =
                VISIBLE
            if (nativeAdView.storeView != null) (nativeAdView.storeView as TextView).setText(
                nativeAd.store
            )
        }
        // The rating arrives as a Double and is turned into a Float for the RatingBar.
        if (nativeAd.starRating == null) {
            if (nativeAdView.starRatingView != null) nativeAdView.starRatingView!!.visibility =
                INVISIBLE
        } else {
            if (nativeAdView.starRatingView != null) (nativeAdView.starRatingView as RatingBar).setRating(
                nativeAd.starRating!!.toFloat()
            )
            if (nativeAdView.starRatingView != null) nativeAdView.starRatingView!!.visibility =
                VISIBLE
        }
        // Unlike the other fields, an ad with an advertiser requires the template to contain
        // ad_advertiser, because that text is set without a null check.
        if (nativeAd.advertiser == null) {
            if (nativeAdView.advertiserView != null) nativeAdView.advertiserView!!.visibility =
                INVISIBLE
        } else {
            (nativeAdView.advertiserView as TextView?)!!.setText(
                nativeAd.advertiser
            )
            if (nativeAdView.advertiserView != null) nativeAdView.advertiserView!!.visibility =
                VISIBLE
        }
        // Called only after every asset has been filled and its visibility set.
        nativeAdView.setNativeAd(nativeAd)
    }
}
