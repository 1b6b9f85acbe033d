/*
 * A feed card that shows one user's photo, name, follow control, profession, location, labels and
 * a live animation, filled from a UserCallWidgetViewConfig. Building the view inflates the card
 * into this frame, styles the label and registers this view as click handler. updateView stores
 * the data config and shows or hides each optional row; onClick reads that stored config, so
 * updateView must run before any click is handled.
 */
package com.android.zero.call

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.base.BaseActivity
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.permission.DeepLinkHandler
import app.links.toProfileLink
import app.share.shareText
import app.share.dpToPx
import app.share.hideView
import app.share.makeVisible
import app.share.setGradientBackground
import app.share.openFragment
import app.ui.binding.UserCallCardLayoutBinding
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.profile.ProfileFragment

class UserCallFullWidgetView(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), WidgetView<UserCallWidgetViewConfig, WidgetListener>,
    View.OnClickListener {

    private var binding: UserCallCardLayoutBinding
    /**
     * Set only by updateView; reading it earlier throws UninitializedPropertyAccessException, so
     * every click branch relies on a prior updateView.
     */
    private lateinit var data: UserCallWidgetDataConfig

    init {
        // Passing true attaches the inflated card to this frame as its child, so no separate
        // addView is needed.
        binding = UserCallCardLayoutBinding.inflate(LayoutInflater.from(context),this,true)
        // Gives the label chip a fill with an 8dp radius, converted to pixels for the screen
        // density.
        binding.userLabel.setGradientBackground(R.color.color_003540, this.dpToPx(8f), 0, 0)
        initUI()
    }

    fun initUI() {
        setOnClickListeners()
    }

    override fun onClick(v: View) {
        // Opens the profile over the current activity's content area and adds it to the back
        // stack, so Back returns to this screen.
        if (v.id == R.id.cvUserCard){
            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                ProfileFragment.newInstance(data.user?.userId, null),
                android.R.id.content,
                addToBackStack = true,
                animate = false
            )
        }else if (v.id == R.id.callButton){
            val url = data.url
            DeepLinkHandler.handleDeepLink(data.url)
        }else if (v.id == R.id.forwardIcon){
           // Nothing is shared when the config has no user.
           data.user?.let {
               val shareMessage = "Hey, check out ${it.name} on ${context.getString(R.string.app_name)}\n ${it.userId.toProfileLink()}"
               shareText(context, shareMessage)
           }
        }
    }

    fun setOnClickListeners() {
        binding.cvUserCard.setOnClickListener(this)
        binding.forwardIcon.setOnClickListener(this)
    }

    override fun updateListener(listener: WidgetListener) {
    }

    override fun updateView(widgetConfig: UserCallWidgetViewConfig) {
        data = widgetConfig.userCallWidgetDataConfig
        widgetConfig.userCallWidgetDataConfig.user?.let {  user ->
           //fill data
            binding.ivUserImage.bindUser(user, this.dpToPx(50f))
            binding.customUserDetail.bindUser(user, textSize = 16f)
            binding.followCustomView.configure(user, false, true, true, cornerRadius = 120f)

            // Both branches set visibility, so when updateView runs again for a user without a
            // profession, the earlier user's row is hidden.
            if (user.profession.isNullOrEmpty()){
                binding.professionLL.hideView()
            }else{
                binding.professionLL.makeVisible()
                binding.profession.text = user.profession
            }

            // Location
            if (user.location?.displayLocation.isNullOrEmpty()){
                binding.locationLL.hideView()
            }else{
                binding.locationLL.makeVisible()
                binding.location.text = user.location?.displayLocation
            }

            // User label
            if (user.getLabelsAsString().isNullOrEmpty()){
                binding.userLabel.hideView()
            }else{
                binding.userLabel.makeVisible()
                binding.userLabel.text = user.getLabelsAsString()
            }
        }

        // Animation Section
        if (widgetConfig.userCallWidgetDataConfig.user?.isLive == true){
            binding.animationView.makeVisible()
            binding.animationView.playAnimation()
        }else{
            binding.animationView.hideView()
            binding.animationView.cancelAnimation()
        }
    }
    override fun updateViewWithPayload(widgetViewConfig: UserCallWidgetViewConfig, payloads: Any?) {
    }
}
