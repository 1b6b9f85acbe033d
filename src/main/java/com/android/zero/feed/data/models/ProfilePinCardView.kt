/*
 * Shows a pinned-profile card in a feed widget by hosting the Compose ProfilePinCard inside a
 * CommentCardItemBinding layout. The widget framework calls updateView with a config. When the
 * remote flag showProfilePins is on, the config's active pins and data config are pushed into a
 * view-model, and the composable draws from that view-model.
 */
package com.android.zero.feed.data.models

import app.feed.actions.WidgetView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.CommentCardItemBinding
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.domain.data.ProfilePinCardWidgetViewConfig
import com.android.zero.viewmodels.ProfilePinCardViewModel
import app.ui.compose.ProfilePinCard
import app.feed.listeners.WidgetListener

/**
 * context must not be null, because the !! throws NullPointerException before the FrameLayout is
 * built.
 */
class ProfilePinCardView(context: Context?, attrs: AttributeSet? = null) : FrameLayout(context!!, attrs),
    WidgetView<ProfilePinCardWidgetViewConfig, WidgetListener>, View.OnClickListener {

    /**
     * The binding is inflated on first access and attached to this view. Only updateView touches
     * it, so with showProfilePins off the layout is never inflated.
     */
    private val binding by lazy {
        CommentCardItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * NewInstanceFactory only constructs the class. Each view therefore owns a fresh view-model
     * that no ViewModelStore keeps across configuration changes.
     */
    internal val pinViewModel: ProfilePinCardViewModel =
        ViewModelProvider.NewInstanceFactory().create(ProfilePinCardViewModel::class.java)

    init{
        // Full width, with height following the card's content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        initUI()
    }


    fun initUI() {
        setOnClickListeners()
    }

    fun setOnClickListeners() {
    }

    override fun updateView(widgetConfig: ProfilePinCardWidgetViewConfig) {
        if(FirebaseRemoteConfigUtil.showProfilePins) {
            binding.composeView.apply {

                // Dispose of the Composition when the view's LifecycleOwner
                // is destroyed
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                // The setters sit inside the composable lambda, so they run again on every
                // recomposition of this content, before ProfilePinCard reads the view-model. The
                // user id passed along is null when the config has no user.
                setContent {
                    pinViewModel.setProfilePinCardList(widgetConfig.profilePinCardDataConfig.activePins)
                    pinViewModel.setProfilePinCardWidgetDataConfig(widgetConfig.profilePinCardDataConfig)
                    ProfilePinCard(pinViewModel, widgetConfig.profilePinCardDataConfig.user?.userId)
                }
            }
        }
    }

    override fun updateViewWithPayload(config: ProfilePinCardWidgetViewConfig, payload: Any?){

    }

    override fun updateListener(listener: WidgetListener) {
    }

    override fun onClick(v: View?) {
    }
}
