/*
 * Hosts a Compose quote card inside a classic view so a feed widget can show a quote. The
 * constructor inflates the layout, binds its ComposeView and creates a QuoteViewModel. Each
 * updateView call then sets new content that feeds the view model the quote's media, the signed-in
 * user's profile from UserPrefs and a template before drawing QuoteCard. pauseVideo and playVideo
 * forward to that same view model, so they act on whatever the latest content set up.
 */
package com.android.zero.feed.data.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.domain.data.QuoteCardWidgetViewConfig
import com.android.zero.viewmodels.QuoteViewModel

import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.share.UserPrefs
import app.theme.DimensionProvider
import app.ui.binding.QuoteCardItemBinding
import app.ui.quotes.QuoteCard

class QuoteCardView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    WidgetView<QuoteCardWidgetViewConfig, WidgetListener>,
    View.OnClickListener {

    private val binding: QuoteCardItemBinding
    val viewModel: QuoteViewModel

    init {
        // Inflating with attachToRoot false returns the layout's own root rather than this
        // FrameLayout, which is why it must be added by hand and can be cast to ConstraintLayout
        // below.
        val root = LayoutInflater.from(context).inflate(R.layout.quote_card_item, this, false)
        addView(root)
        val view = root
        // Fails fast, naming the missing resource, if the layout has no quoteCardWidget view.
        val quoteCardWidget = ViewBindings.findChildViewById<ComposeView>(view, R.id.quoteCardWidget)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.quoteCardWidget)}")
        val binding = QuoteCardItemBinding(view as ConstraintLayout, quoteCardWidget)

        this.binding = binding
        // NewInstanceFactory builds a fresh instance with no ViewModelStore, so each QuoteCardView
        // owns its own view model and no lifecycle clears it.
        viewModel = ViewModelProvider.NewInstanceFactory().create(QuoteViewModel::class.java)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
        initUI()
    }

    fun initUI() {
        setOnClickListeners()
    }

    override fun updateView(widgetConfig: QuoteCardWidgetViewConfig) {
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view is detached.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            val data = widgetConfig.quoteCardDataConfig.data
            val id = widgetConfig.quoteCardDataConfig.data?.id
            val media = data?.media
            // link attached to the quote's media, if any
            val mediaLink = if (media?.isImage() == true) {
                (media as ImageMediaItem).linkData?.url
            } else if (media?.isVideo() == true) {
                (media as VideoMediaItem).linkData?.url
            } else if (media?.isAudio() == true) {
                (media as AudioMediaItem).linkData?.url
            } else {
                null
            }
            val quoteSub = UserPrefs.isQuotesSubscribed()
            val template = getRandomQuoteTemplate(-1)
            val user = UserPrefs.getUser()
            val isGuest = !UserPrefs.isLoggedIn(ApplicationContext.activityContext)
            // The phone number is exposed only when the user allows contact; otherwise, or when
            // there is no user, it is an empty string.
            val phone =
                if (user?.allowContact == true) {
                    user.phoneNumber ?: ""
                } else {
                    ""
                }
            // With showMyAddress the complete address is used, otherwise the display location;
            // either may be null and becomes "" below.
            val address = if (user?.showMyAddress == true) {
                user.location?.completeAddress
            } else {
                user?.location?.displayLocation
            }

            // The media URL slot takes the media link, or "" when there is none; the quotes
            // subscription counts as premium.
            viewModel.initValues(
                mediaUrl = mediaLink ?: "",
                userName = user?.name ?: "",
                userImage = user?.imageUrl ?: "",
                profession = user?.profession ?: "",
                bio = user?.bio ?: "",
                phoneNumber = phone,
                address = address ?: "",
                isPremium = quoteSub,
                isGuestUser = isGuest,
                item = widgetConfig.quoteCardDataConfig.data?.media,
                config = data?.postData,
                id = id
            )
            // The template is set after initValues, and video is paused before QuoteCard is drawn,
            // so each rebuilt card starts paused.
            viewModel.setTemplate(template)
            viewModel.pauseThisVideo()
            DimensionProvider {
                QuoteCard(viewModel)
            }
        }
    }

    override fun updateViewWithPayload(config: QuoteCardWidgetViewConfig, payload: Any?) {

    }

    override fun updateListener(listener: WidgetListener) {
    }

    fun setOnClickListeners() {

    }

    override fun onClick(v: View?) {
    }

    /**
     * Acts on the media state passed to the view model by the latest updateView.
     */
    fun pauseVideo(){
        viewModel.pauseThisVideo()
    }

    fun playVideo() {
        viewModel.playThisVideo()
    }
}
