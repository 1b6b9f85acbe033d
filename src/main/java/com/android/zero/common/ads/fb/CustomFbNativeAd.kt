/*
 * Renders a Facebook native ad into one of two inflated layouts, a main feed layout and a short
 * feed layout, each with its own title, body, social context, call-to-action, sponsored label,
 * media, icon and container views. populateView picks the layout from the AdsUI type, hides the
 * other one, fills the text views from the NativeAd and then registers the views with the SDK for
 * click and impression tracking. The binding is inflated and attached in init, so every view
 * exists before populateView is called.
 */
package com.android.zero.common.ads.fb

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.zero.common.ads.AdsUI
import com.facebook.ads.NativeAd
import app.share.CommonUtils
import app.share.hideView
import app.share.makeVisible
import app.ui.binding.FbCustomNativeAdBinding

class CustomFbNativeAd @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), View.OnClickListener {
    // Use the layout inflater for a LayoutInflater from the current context
    // to inflate the layout for this custom view in this frame.
    private val binding = FbCustomNativeAdBinding
        .inflate(LayoutInflater.from(context), this, false)

    init {
        // The binding was inflated without attaching, so its root becomes this frame's child only
        // here.
        addView(binding.root)
        // Match the parent in both directions.
        layoutParams = ConstraintLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // Runs last in init, after the root view has been added.
        initUI()
    }

    private fun mainFeedUI(ad: NativeAd) {
        binding.shortFeedLayout.hideView()
        binding.mainFeedLayout.makeVisible()
        this@CustomFbNativeAd.makeVisible()

        binding.nativeAdTitle.text = ad.advertiserName
        binding.nativeAdBody.text = ad.adBodyText
        binding.nativeAdSocialContext.text = ad.adSocialContext
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        binding.nativeAdCallToAction.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        binding.nativeAdCallToAction.text = ad.adCallToAction
        binding.nativeAdSponsoredLabel.text = ad.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        // Only the title and call-to-action go in the clickable list; media and icon are passed
        // separately as the ad's media and icon views.
        clickableViews.add(binding.nativeAdTitle)
        clickableViews.add(binding.nativeAdCallToAction)

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
            binding.nativeAdContainer,
            binding.nativeAdMedia,
            binding.nativeAdIcon,
            clickableViews
        )
    }

    /**
     * type defaults to MAIN_FEED, and OTHER also uses the main feed layout, so only SHORT_FEED
     * selects the short layout; for example populateView(ad, AdsUI.OTHER) hides shortFeedLayout
     * and fills nativeAdTitle, not nativeAdTitle1.
     */
    fun populateView(nativeAd: NativeAd, type: AdsUI = AdsUI.MAIN_FEED) {
        CommonUtils.logDebug("FBAdManager", "name: ${nativeAd.advertiserName}")
        when (type) {
            AdsUI.MAIN_FEED -> {
                mainFeedUI(nativeAd)
            }

            AdsUI.SHORT_FEED -> {
                shortFeedUI(nativeAd)
            }

            AdsUI.OTHER -> {
                mainFeedUI(nativeAd)
            }
        }
    }

    /**
     * Fills the views suffixed 1 the same way mainFeedUI fills the unsuffixed ones, so the two
     * layouts only stay in step if both methods are edited together.
     */
    private fun shortFeedUI(ad: NativeAd) {
        binding.mainFeedLayout.hideView()
        binding.shortFeedLayout.makeVisible()
        this@CustomFbNativeAd.makeVisible()

        binding.nativeAdTitle1.text = ad.advertiserName
        binding.nativeAdBody1.text = ad.adBodyText
        binding.nativeAdSocialContext1.text = ad.adSocialContext
        binding.nativeAdCallToAction1.visibility = if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        binding.nativeAdCallToAction1.text = ad.adCallToAction
        binding.nativeAdSponsoredLabel1.text = ad.sponsoredTranslation

        // Create a list of clickable views
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(binding.nativeAdTitle1)
        clickableViews.add(binding.nativeAdCallToAction1)

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
            binding.nativeAdContainer1,
            binding.nativeAdMedia1,
            binding.nativeAdIcon1,
            clickableViews
        )
    }

    /**
     * Called once from init, after the binding root is in place.
     */
    open fun initUI() {
        setOnClickListeners()
    }

    open fun setOnClickListeners() {
    }

    override fun onClick(view: View) {
    }
}
