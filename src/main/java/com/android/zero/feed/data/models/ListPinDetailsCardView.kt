/*
 * Hosts a Compose pin-details card inside a FrameLayout for the feed widget system. The
 * constructor inflates the item layout, requires its ComposeView and wraps both in a binding.
 * updateView then copies the pin, creator and data from the widget config into a freshly created
 * view model, records the pin in CommonViewModel.currentOpenedPin, and sets PinDetailsCard as the
 * Compose content that reads that model. updateView relies on the binding the constructor sets.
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
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.ui.binding.ComposeConstraintBinding
import app.ui.compose.PinDetailsCard
import com.android.zero.R
import com.android.zero.R.id as ViewIds
import com.android.zero.feed.domain.data.ListPinDetailsCardWidgetViewConfig
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.ListPinDetailsCardViewModel

class ListPinDetailsCardView : FrameLayout, WidgetView<ListPinDetailsCardWidgetViewConfig, WidgetListener>,
    View.OnClickListener {
    /**
     * Replaced on every updateView, so state from an earlier bind does not carry over. The
     * constructor's instance only serves until the first bind.
     */
    private var pinCardViewModel: ListPinDetailsCardViewModel
    private lateinit var binding : ComposeConstraintBinding
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Inflated with attachToRoot false and then added by hand, so the parent is used only to
        // build the layout's params.
        val inflatedLayout = LayoutInflater.from(context).inflate(R.layout.list_pin_details_card_item, this, false)
        addView(inflatedLayout)
        // A layout without this ID fails here, with the resource name in the message, instead of
        // later in updateView.
        val composeView = ViewBindings.findChildViewById<ComposeView>(inflatedLayout, ViewIds.listPinDetailsCardWidget)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    inflatedLayout.resources.getResourceName(ViewIds.listPinDetailsCardWidget)
            )
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = ComposeConstraintBinding(inflatedLayout as ConstraintLayout, composeView)

        // NewInstanceFactory builds the model directly, outside any ViewModelStore, so it is tied
        // to no lifecycle and lives only as long as this view holds it.
        pinCardViewModel = ViewModelProvider.NewInstanceFactory().create(ListPinDetailsCardViewModel::class.java)

        // Fills the parent's width, and the height wraps the Compose content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        initUI()
    }

    override fun onClick(v: View?) {
    }

    fun initUI() {
        // Initialize UI components
        setOnClickListeners()
    }

    fun setOnClickListeners() {
    }

    override fun updateView(widgetConfig: ListPinDetailsCardWidgetViewConfig) {
        // Update UI based on widget configuration
        pinCardViewModel = ViewModelProvider.NewInstanceFactory().create(ListPinDetailsCardViewModel::class.java)

        binding.composeView.apply {
            // Keeps the composition across detach and reattach, as when a list recycles the row,
            // and disposes it only when the tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // A null field skips its setter, so the model, fresh for each bind, keeps its default. The
            // shared currentOpenedPin ends up holding the pin of the most recently bound card.
            widgetConfig.listPinDetailsCardDataConfig.pinDetail?.let {
                pinCardViewModel.setPin(it)
                CommonViewModel.currentOpenedPin = it
            }
            widgetConfig.listPinDetailsCardDataConfig.creator?.let {
                pinCardViewModel.setCreator(it)
            }
            widgetConfig.listPinDetailsCardDataConfig.data?.let {
                pinCardViewModel.setData(it)
            }
            // Setting content again replaces the previous card, so the composition reads the model
            // from this bind.
            setContent {
                PinDetailsCard(pinCardViewModel)
            }

        }

    }

    override fun updateListener(listener: WidgetListener) {
    }

    override fun updateViewWithPayload(widgetConfig: ListPinDetailsCardWidgetViewConfig, Payload: Any?) {
    }
}
