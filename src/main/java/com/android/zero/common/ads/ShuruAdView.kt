/*
 * Renders one ShuruAd into a FrameLayout that inflates a single layout holding two variants: a
 * full-height short-video card and a wrap-content main-feed card. Construction inflates the
 * layout, binds it and wires click listeners, and updateView must then be called to store the ad
 * and fill it. Which variant shows is decided on every updateView call from whether the current
 * activity is a HomeActivity on its viral or shorts tab. The stored ad is shared with onClick,
 * which passes its deep link to DeepLinkHandler.
 */
package com.android.zero.common.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.models.ShuruAd
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.binding.ShuruAdViewBinding
import app.permission.DeepLinkHandler
import app.share.hideView
import app.share.makeVisible

class ShuruAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {
    private lateinit var binding: ShuruAdViewBinding
    /**
     * Kept only so onClick can read the deep link; it stays null until updateView runs, so an
     * earlier click passes a null deep link to the handler.
     */
    private var shuruAd: ShuruAd? = null

    init {
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // this view's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.shuru_ad_view, this, false)
        addView(view)
        bindViews(view)
    }

    private fun bindViews(view: View) {
        binding = ShuruAdViewBinding.bind(view)
        // Starting size only; updateView replaces these params according to the chosen variant.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        initUI()
    }

    fun initUI() {
        setOnClickListeners()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The card root and both call-to-action buttons, one per variant, all open the same
            // deep link.
            binding.rootLayout.id, binding.adCallToAction.id, binding.adCallToAction1.id -> {
                DeepLinkHandler.handleDeepLink(shuruAd?.deepLink)
            }
        }
    }

    fun setOnClickListeners() {
        binding.rootLayout.setOnClickListener(this)
        binding.adCallToAction.setOnClickListener(this)
        binding.adCallToAction1.setOnClickListener(this)
    }

    fun updateView(shuruAd: ShuruAd) {
        this.shuruAd = shuruAd
        // Chooses the short-video variant only when the activity is a HomeActivity reporting a
        // viral or shorts tab; any other activity, including a non-initialised context of another
        // type, falls to the feed variant.
        if (ApplicationContext.activityContext is HomeActivity && (ApplicationContext.activityContext as HomeActivity).isViralOrShortsTab()) {
            binding.mainFeedLL.hideView()
            binding.shortViewCL.makeVisible()
            // Full height here, against WRAP_CONTENT in the feed branch, so the ad fills the page.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // Each optional field follows one rule: non-null shows and fills its view, null hides
            // it; since every view of the variant is set either way, a reused view keeps nothing
            // from a previous ad.
            shuruAd.adImage?.let { image ->
                binding.adMedia.makeVisible()
                // Glide's RoundedCorners radius is in pixels, so 16 gives 16 px corners whatever
                // the screen density.
                Glide.with(context).asBitmap().load(image).transform(RoundedCorners(16)).into(binding.adMedia)
            } ?: run {
                binding.adMedia.hideView()
            }
            shuruAd.adBody?.let { body ->
                binding.adBody.makeVisible()
                binding.adBody.setText(body)
            } ?: run {
                binding.adBody.hideView()
            }
            shuruAd.headline?.let { headline ->
                binding.adHeadline.makeVisible()
                binding.adHeadline.setText(headline)
            } ?: run {
                binding.adHeadline.hideView()
            }
            shuruAd.adIcon?.let { icon ->
                binding.adIcon.makeVisible()
                Glide.with(context).asBitmap().load(icon).circleCrop().into(binding.adIcon)
            } ?: run {
                binding.adIcon.hideView()
            }
            shuruAd.actionButton?.let { actionButton ->
                binding.adCallToAction.makeVisible()
                binding.adCallToAction.setText(actionButton)
            } ?: run {
                binding.adCallToAction.hideView()
            }
            shuruAd.stars?.let { stars ->
                val starCount = stars.toFloat()
                binding.adStars.makeVisible()
                binding.adStars.rating = starCount
            } ?: run {
                binding.adStars.hideView()
            }
            shuruAd.advertiser?.let { storeName ->
                binding.adAdvertiser.makeVisible()
                binding.adAdvertiser.setText(storeName)
            } ?: run {
                binding.adAdvertiser.hideView()
            }
        } else {
            // The feed variant uses its own set of views with the 1 suffix, while the short-video
            // container is hidden.
            binding.mainFeedLL.makeVisible()
            binding.shortViewCL.hideView()
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            shuruAd.adImage?.let { image ->
                binding.adMedia1.makeVisible()
                Glide.with(context).asBitmap().load(image).transform(RoundedCorners(16)).into(binding.adMedia1)
            } ?: run {
                binding.adMedia1.hideView()
            }
            shuruAd.adBody?.let { body ->
                binding.adBody1.makeVisible()
                binding.adBody1.setText(body)
            } ?: run {
                binding.adBody1.hideView()
            }
            shuruAd.headline?.let { headline ->
                binding.adHeadline1.makeVisible()
                binding.adHeadline1.setText(headline)
            } ?: run {
                binding.adHeadline1.hideView()
            }
            shuruAd.adIcon?.let { icon ->
                binding.adIcon1.makeVisible()
                Glide.with(context).asBitmap().load(icon).circleCrop().into(binding.adIcon1)
            } ?: run {
                binding.adIcon1.hideView()
            }
            shuruAd.actionButton?.let { actionButton ->
                binding.adCallToAction1.makeVisible()
                binding.adCallToAction1.setText(actionButton)
            } ?: run {
                binding.adCallToAction1.hideView()
            }
            shuruAd.stars?.let { stars ->
                val starCount = stars.toFloat()
                binding.adStars1.makeVisible()
                binding.adStars1.rating = starCount
            } ?: run {
                binding.adStars1.hideView()
            }
            shuruAd.advertiser?.let { storeName ->
                binding.adAdvertiser1.makeVisible()
                binding.adAdvertiser1.setText(storeName)
            } ?: run {
                binding.adAdvertiser1.hideView()
            }
        }
    }
}
