/*
 * Shows one quote as a Compose card inside a FrameLayout. The init block inflates the card layout,
 * finds its ComposeView and creates a view model that lasts as long as this view. Content appears
 * only after updateView runs. Each updateView call loads the quote's media URL and the signed-in
 * user's profile fields into that shared view model, then sets Compose content that renders
 * QuoteFeedCard from it. The card gets a callback that opens the quote builder for a given quote
 * id.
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
import app.base.BaseActivity
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.quote.ui.QuoteBuilderFragment
import app.share.UserPrefs
import app.share.openFragment
import app.theme.DimensionProvider
import app.ui.binding.ComposeViewBinding
import app.ui.quotes.QuoteFeedCard
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.dto.QuoteModel
import com.android.zero.feed.domain.data.QuoteFeedCardWidgetViewConfig
import com.android.zero.viewmodels.QuoteFeedCardViewModel

/**
 * View for the quote feed card widget
 */
class QuoteFeedCardView(
    context: Context?,
    attrs: AttributeSet? = null
) : FrameLayout(context!!, attrs), WidgetView<QuoteFeedCardWidgetViewConfig, WidgetListener?>,
    View.OnClickListener {

    /**
     * Created once per view and kept across binds, so each updateView overwrites its state instead
     * of making a new one.
     */
    private val viewModel: QuoteFeedCardViewModel

    private var binding: ComposeViewBinding

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.quote_feed_card_item, this, false)
        addView(view)
        // Fails at construction, naming the missing ID, if the layout lacks the ComposeView.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.quoteFeedCardWidget)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.quoteFeedCardWidget)
            )
        binding = ComposeViewBinding(view as ConstraintLayout, composeView)
        // NewInstanceFactory builds the instance directly, outside any ViewModelStore, so no
        // activity or fragment retains or clears it.
        viewModel = ViewModelProvider.NewInstanceFactory().create(QuoteFeedCardViewModel::class.java)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        initUI()
    }

    private fun initViewModel(quote: QuoteModel?) {
        viewModel.setQuote(quote)

        // Takes the link URL from whichever media kind matches, so a video quote yields its video
        // link. A quote with no media or an unmatched kind yields "" through orEmpty.
        val quoteImage =
            when {
                quote?.media?.isImage() == true -> (quote.media as ImageMediaItem).linkData?.url
                quote?.media?.isVideo() == true -> (quote.media as VideoMediaItem).linkData?.url
                quote?.media?.isAudio() == true -> (quote.media as AudioMediaItem).linkData?.url
                else -> null
            }.orEmpty()
        val isSubscribed = UserPrefs.isQuotesSubscribed()
        val firstTemplate = getFirstQuoteTemplate()

        val fetchedUser = UserPrefs.getUser()
        // Guest mode means not logged in, checked against the current activity context.
        val isAnonymousMode = !UserPrefs.isLoggedIn(context = ApplicationContext.activityContext)
        // The phone number is shared only when allowContact is true; with no stored user this is
        // "".
        val userPhone = if (fetchedUser?.allowContact == true) fetchedUser.phoneNumber.orEmpty() else ""
        // The full address is used only when showMyAddress is true, otherwise the display
        // location; a null user ends up as "" through orEmpty below.
        val address = if (fetchedUser?.showMyAddress == true) fetchedUser.location?.completeAddress
            else fetchedUser?.location?.displayLocation
        viewModel.initValues(showImage = true,
            mediaUrl = quoteImage,
            userName = fetchedUser?.name.orEmpty(),
            userImage = fetchedUser?.imageUrl.orEmpty(),
            profession = fetchedUser?.profession.orEmpty(),
            bio = fetchedUser?.bio.orEmpty(),
            phoneNumber = userPhone,
            address = address.orEmpty(),
            showDate = true,
            isPremium = isSubscribed,
            isGuestUser = isAnonymousMode)

        viewModel.setTemplate(firstTemplate)
    }

    fun initUI() {
        setOnClickListeners()
    }

    override fun updateView(widgetConfig: QuoteFeedCardWidgetViewConfig) {
        val quoteCardDataConfig = widgetConfig.quoteCardDataConfig
        // Null data still resets the view model, so no content from the previous bind is kept.
        val data = quoteCardDataConfig.data
        initViewModel(data)

        // Receives a quote id and opens the builder over the activity's content root; throws if
        // activityContext is not a BaseActivity.
        val openQuoteBuilderFun: (String) -> Unit = {
            val context = ApplicationContext.activityContext as BaseActivity
            context.supportFragmentManager.openFragment(
                QuoteBuilderFragment.newInstance(quoteId = it),
                android.R.id.content,
                true,
                false
            )
        }

        binding.composeView.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, not when
            // the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Runs on every bind and replaces the previous content, which reads the same view
            // model.
            setContent {
                DimensionProvider {
                    QuoteFeedCard(viewModel, openQuoteBuilderFun)
                }
            }
        }
    }

    override fun updateViewWithPayload(config: QuoteFeedCardWidgetViewConfig, payload: Any?) {

    }

    override fun updateListener(listener: WidgetListener?) {

    }

    override fun onClick(v: View?) {

    }

    fun setOnClickListeners() {

    }
}
