/*
 * Shows one feed ad slot and picks among a Facebook native ad, an AdMob native ad and a fallback
 * shuru ad, all held in one inflated layout. The constructor inflates and binds the layout and
 * keeps the root's first background, so that each updateView call can restore it. updateView
 * chooses an AdsUI style and a size from the config's full-screen flag and the current activity's
 * tab. It then tries Facebook if remote config enables it and an ad is available, then AdMob, then
 * the config's shuru ad, and otherwise hides the whole view.
 */
package com.android.zero.common.ads

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.share.hideView
import app.share.makeVisible
import app.ui.binding.NativeAdBinding
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.common.ads.fb.FBAdManager

class CustomFeedAdView(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet), WidgetView<CustomFeedAdViewConfig, WidgetListener>,
    View.OnClickListener {
    private var binding: NativeAdBinding
    /**
     * Holds the constant state rather than the drawable, so each update builds a fresh drawable;
     * it is null if the layout root has no background, and then updates clear the background.
     */
    private val defaultRootBackground: Drawable.ConstantState?

    init {
        // The layout is inflated without attaching and then added by hand, so the binding is made
        // from the inflated view itself.
        val view = LayoutInflater.from(context).inflate(
            R.layout.custom_feed_ads_item,
            this,
            false
        )
        addView(view)
        binding = NativeAdBinding.bind(view)
        defaultRootBackground = binding.rootLayout.background?.constantState
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        initUI()
    }

    fun initUI() {
        setOnClickListeners()
    }

    override fun onClick(v: View?) {
    }

    override fun updateView(widgetConfig: CustomFeedAdViewConfig) {
        // Undoes any hideView from an earlier update, because the view can be rebound with a new
        // config.
        this.makeVisible()
        // Clears the AdMob container before this bind, so content from a previous config is not
        // left behind.
        binding.feedNativeAdmobAd.removeAllViews()
        // Restores the first background, because a previous update on the shorts tab may have
        // painted the root black.
        binding.rootLayout.background = defaultRootBackground?.newDrawable(resources)
        val adUI: AdsUI
        // Full screen gives SHORT_FEED and fills the parent. Otherwise the viral or shorts tab of
        // HomeActivity also gives SHORT_FEED, fills the parent and uses a black background. Any
        // other case gives MAIN_FEED with its height wrapping the content.
        val layoutParams = if (widgetConfig.customFeedAdDataConfig.isFullScreen) {
            adUI = AdsUI.SHORT_FEED
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        } else {
            // The type check means a null or non-HomeActivity context falls through to the
            // main-feed branch.
            val homeActivity = ApplicationContext.activityContext
            if (homeActivity is HomeActivity && homeActivity.isViralOrShortsTab()) {
                binding.rootLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.black
                    )
                )
                adUI = AdsUI.SHORT_FEED
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            } else {
                adUI = AdsUI.MAIN_FEED
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            }
        }
        setLayoutParams(layoutParams)

        // Facebook native ads
        if (FirebaseRemoteConfigUtil.adsConfig?.feedAd?.fbEnabled == true && FBAdManager.isNativeAvailable(
                FirebaseRemoteConfigUtil.adsConfig?.feedAd?.fbNativeId
            )
        ) {
            // Facebook wins over AdMob: the other two containers are hidden and the return skips
            // the AdMob block entirely.
            binding.feedNativeAdmobAd.hideView()
            binding.shuruNativeAd.hideView()
            binding.feedNativeFBAd.makeVisible()
            val fbNativeAd = FBAdManager.getOrLoadNativeAd(
                FirebaseRemoteConfigUtil.adsConfig?.feedAd?.fbNativeId!!
            )
            fbNativeAd?.let {
                (binding.feedNativeFBAd).populateView(
                    fbNativeAd,
                    adUI
                )
            }
            return
        }

        // Admob native ads
        if (FirebaseRemoteConfigUtil.adsConfig?.feedAd?.enabled == true) {
            binding.feedNativeFBAd.hideView()
            FirebaseRemoteConfigUtil.adsConfig?.feedAd?.nativeId?.let { nativeId ->
                val nativeAd = with(AdUtils) { context.getNativeAd(nativeId) { } }
                // Fallback order is a loaded AdMob ad, then the config's shuru ad, then hiding the
                // whole view.
                if (nativeAd != null) {
                    binding.feedNativeAdmobAd.makeVisible()
                    binding.shuruNativeAd.hideView()
                    (binding.feedNativeAdmobAd).populateNativeAdView(nativeAd, adUI)
                } else if (widgetConfig.customFeedAdDataConfig.shuruAd != null) {
                    binding.feedNativeAdmobAd.hideView()
                    binding.shuruNativeAd.makeVisible()
                    binding.shuruNativeAd.updateView(widgetConfig.customFeedAdDataConfig.shuruAd)
                } else {
                    this.hideView()
                }
            }
        } else {
            // With all ads disabled, the three containers are hidden but this view itself stays
            // visible.
            binding.feedNativeAdmobAd.hideView()
            binding.shuruNativeAd.hideView()
            binding.feedNativeFBAd.hideView()
        }
    }

    /**
     * Payload updates do nothing, so every change goes through a full updateView.
     */
    override fun updateViewWithPayload(config: CustomFeedAdViewConfig, payload: Any?) {}

    override fun updateListener(listener: WidgetListener) {}

    fun setOnClickListeners() {}
}
