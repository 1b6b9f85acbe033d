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
import databinding.ShuruAdViewBinding
import app.permission.DeepLinkHandler
import app.share.ViewUtils

/**
 * Holds two alternative layouts in one inflated view: mainFeedLL for the feed and shortViewCL for
 * the viral or shorts tab. updateView shows one and hides the other.
 */
class ShuruAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {
    private lateinit var binding: ShuruAdViewBinding
    private var shuruAd: ShuruAd? = null

    init {
        // Inflated without attaching so the child can be passed to the binding, then added by hand
        // as this frame's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.shuru_ad_view, this, false)
        addView(view)
        bindViews(view)
    }

    private fun bindViews(view: View) {
        binding = ShuruAdViewBinding.bind(view)
        // Starting size only; updateView sets the height again for whichever layout it picks.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        initUI()
    }

    fun initUI() {
        setOnClickListeners()
    }

    /**
     * All three targets open the same deep link. Before updateView has run, shuruAd is null and a
     * null link is passed on.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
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

    /**
     * The layout is picked again on every call from the current activity's tab, so a reused view
     * follows tab changes. Only the picked layout's children are updated, and the other keeps its
     * earlier content. Each optional field is shown when non-null and hidden when null, so no
     * stale value from an earlier ad stays visible.
     */
    fun updateView(shuruAd: ShuruAd) {
        this.shuruAd = shuruAd
        // The cast is only reached after the type check on the same property.
        if (ApplicationContext.activityContext is HomeActivity && (ApplicationContext.activityContext as HomeActivity).isViralOrShortsTab()) {
            ViewUtils.hideView(binding.mainFeedLL)
            ViewUtils.makeVisible(binding.shortViewCL)
            // Fills the parent in the shorts layout. The feed branch below uses wrap-content
            // height instead.
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            shuruAd.adImage?.let { image ->
                ViewUtils.makeVisible(binding.adMedia)
                // Glide's RoundedCorners radius is in pixels, not dp.
                Glide.with(context).asBitmap().load(image).transform(RoundedCorners(16)).into(binding.adMedia)
            } ?: run {
                ViewUtils.hideView(binding.adMedia)
            }
            shuruAd.adBody?.let { body ->
                ViewUtils.makeVisible(binding.adBody)
                binding.adBody.setText(body)
            } ?: run {
                ViewUtils.hideView(binding.adBody)
            }
            shuruAd.headline?.let { headline ->
                ViewUtils.makeVisible(binding.adHeadline)
                binding.adHeadline.setText(headline)
            } ?: run {
                ViewUtils.hideView(binding.adHeadline)
            }
            shuruAd.adIcon?.let { icon ->
                ViewUtils.makeVisible(binding.adIcon)
                Glide.with(context).asBitmap().load(icon).circleCrop().into(binding.adIcon)
            } ?: run {
                ViewUtils.hideView(binding.adIcon)
            }
            shuruAd.actionButton?.let { actionButton ->
                ViewUtils.makeVisible(binding.adCallToAction)
                binding.adCallToAction.setText(actionButton)
            } ?: run {
                // Hiding the button leaves rootLayout clickable, so the ad still opens its deep
                // link.
                ViewUtils.hideView(binding.adCallToAction)
            }
            shuruAd.stars?.let { stars ->
                val starCount = stars.toFloat()
                ViewUtils.makeVisible(binding.adStars)
                binding.adStars.rating = starCount
            } ?: run {
                ViewUtils.hideView(binding.adStars)
            }
            shuruAd.advertiser?.let { storeName ->
                ViewUtils.makeVisible(binding.adAdvertiser)
                binding.adAdvertiser.setText(storeName)
            } ?: run {
                ViewUtils.hideView(binding.adAdvertiser)
            }
        } else {
            ViewUtils.makeVisible(binding.mainFeedLL)
            ViewUtils.hideView(binding.shortViewCL)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            shuruAd.adImage?.let { image ->
                ViewUtils.makeVisible(binding.adMedia1)
                Glide.with(context).asBitmap().load(image).transform(RoundedCorners(16)).into(binding.adMedia1)
            } ?: run {
                ViewUtils.hideView(binding.adMedia1)
            }
            shuruAd.adBody?.let { body ->
                ViewUtils.makeVisible(binding.adBody1)
                binding.adBody1.setText(body)
            } ?: run {
                ViewUtils.hideView(binding.adBody1)
            }
            shuruAd.headline?.let { headline ->
                ViewUtils.makeVisible(binding.adHeadline1)
                binding.adHeadline1.setText(headline)
            } ?: run {
                ViewUtils.hideView(binding.adHeadline1)
            }
            shuruAd.adIcon?.let { icon ->
                ViewUtils.makeVisible(binding.adIcon1)
                Glide.with(context).asBitmap().load(icon).circleCrop().into(binding.adIcon1)
            } ?: run {
                ViewUtils.hideView(binding.adIcon1)
            }
            shuruAd.actionButton?.let { actionButton ->
                ViewUtils.makeVisible(binding.adCallToAction1)
                binding.adCallToAction1.setText(actionButton)
            } ?: run {
                ViewUtils.hideView(binding.adCallToAction1)
            }
            shuruAd.stars?.let { stars ->
                val starCount = stars.toFloat()
                ViewUtils.makeVisible(binding.adStars1)
                binding.adStars1.rating = starCount
            } ?: run {
                ViewUtils.hideView(binding.adStars1)
            }
            shuruAd.advertiser?.let { storeName ->
                ViewUtils.makeVisible(binding.adAdvertiser1)
                binding.adAdvertiser1.setText(storeName)
            } ?: run {
                ViewUtils.hideView(binding.adAdvertiser1)
            }
        }
    }
}
