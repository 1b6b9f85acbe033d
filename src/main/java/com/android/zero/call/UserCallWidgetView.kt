/*
 * Shows a feed card for one callable user, filled from a UserCallWidgetDataConfig, and reacts to
 * taps on it. The constructor inflates the card layout and wires the click listeners. updateView
 * then stores the config in data and decides which detail rows, the label and the live animation
 * are visible. onClick reads data, so updateView must run before any tap. A tap may open a live
 * call screen, follow a deep link, open a profile or share the user's call link.
 */
package com.android.zero.call

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.helpers.showToast
import app.live.coroutines.LiveCallFragment
import app.permission.DeepLinkHandler
import app.permission.LiveConfig
import app.share.EventTracker
import app.share.dpToPx
import app.share.hideView
import app.share.makeVisible
import app.share.setGradientBackground
import app.share.openFragment
import app.share.shareText
import app.ui.binding.UserCallCardLayoutBinding
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.profile.ProfileFragment

class UserCallWidgetView : ConstraintLayout,
    WidgetView<UserCallWidgetViewConfig, WidgetListener>,
    View.OnClickListener {
    private lateinit var data: UserCallWidgetDataConfig
    private lateinit var binding: UserCallCardLayoutBinding

    /**
     * The layout is inflated without being attached, then added as a child of this
     * ConstraintLayout, and the binding wraps that child. The label's gradient corner size is 8dp
     * converted to pixels.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.user_call_card_layout,this,false)
        addView(view)
        binding = UserCallCardLayoutBinding.bind(view)
        binding.userLabel.setGradientBackground(R.color.color_003540,
            this.dpToPx(8f),
            0,0
        )
        initUI()
    }

    fun initUI() {
        setOnClickListeners()
    }

    fun setOnClickListeners() {
        binding.dummyImage.setOnClickListener(this)
        binding.forwardIcon.setOnClickListener(this)
        binding.cvUserCard.setOnClickListener(this)
    }

    /**
     * The profession row, location row and label are hidden first, so they stay hidden when user
     * is null. When a user is present, each one is shown only if it has text.
     */
    override fun updateView(widgetConfig: UserCallWidgetViewConfig) {
        binding.forwardIcon.hideView()
        data = widgetConfig.userCallWidgetDataConfig
        binding.professionLL.hideView()
        binding.locationLL.hideView()
        binding.userLabel.hideView()
        widgetConfig.userCallWidgetDataConfig.user?.let { user->
            binding.ivUserImage.bindUser(user,
                this.dpToPx(50f))
            binding.customUserDetail.bindUser(user)
            binding.followCustomView.configure(user, false, true, true, cornerRadius = 120f)
            if(user.profession.isNullOrEmpty().not()){
                binding.professionLL.makeVisible()
                binding.profession.text = user.profession
            }else{
                binding.professionLL.hideView()
            }
            if(user.location?.displayLocation.isNullOrEmpty().not()){
                binding.locationLL.makeVisible()
                binding.location.text = user.location?.displayLocation
            }else{
                binding.locationLL.hideView()
            }
            // The label appears when getLabelsAsString has text, but it shows only the first
            // label.
            if(user.getLabelsAsString().isNullOrEmpty())
                binding.userLabel.hideView()
            else{
                binding.userLabel.makeVisible()
                binding.userLabel.text = user.getFirstLabelAsString()
            }
        }
        // A null user counts as not live, so the animation is hidden and cancelled.
        if (widgetConfig.userCallWidgetDataConfig.user?.isLive == true){
            binding.animationView.makeVisible()
            binding.animationView.playAnimation()
        }else{
            binding.animationView.hideView()
            binding.animationView.cancelAnimation()
        }
    }
    override fun updateViewWithPayload(config: UserCallWidgetViewConfig, payload: Any?) {

    }
    override fun updateListener(listener: WidgetListener) {}

    /**
     * view is forced non-null, and data is a lateinit set by updateView, so a tap before the first
     * updateView throws.
     */
    override fun onClick(view: View?) {
        when(view!!.id){
            R.id.callButton -> {
                EventTracker.trackEvent("call_clicked", false)
                // This path needs the native live flag and a user whose isLive is exactly false. A
                // null user or a live user takes the deep link path with data.url instead.
                if (LiveConfig.isLiveNativeEnabled && data.user?.isLive == false){
                    //Open live screen
                    (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(LiveCallFragment().apply {
                        arguments = Bundle().apply {
                            // The !! cannot fail here, because isLive == false implies user is not
                            // null.
                            putParcelable("user", data.user!!)
                        }
                        }, android.R.id.content, true, false
                    )
                }else {
                    DeepLinkHandler.handleDeepLink(data.url)
                }
            }
           // Anonymous users get a toast and the method returns early. Otherwise the profile opens
           // for data.user?.userId, which may be null.
           R.id.cvUserCard-> {
               if(data.user?.isAnon==true){
                   context.showToast("This user doesn't have app")
                   return
               }
               (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(ProfileFragment
                    .newInstance(data.user?.userId, null), android.R.id.content, true, false)
            }
           // The call link is shared only when both user and callLink are non-null. Otherwise the
           // tap does nothing.
           R.id.forwardIcon -> data.user?.callLink?.let { shareText(context, it) }
        }
    }
}
