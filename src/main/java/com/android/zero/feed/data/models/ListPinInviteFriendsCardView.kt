/*
 * Hosts a Compose area for the invite-friends card inside a FrameLayout. The constructor inflates
 * the item layout, requires its ComposeView by ID and wraps both in a binding. updateView sets the
 * composition strategy and content on that ComposeView through the binding, so it depends on the
 * constructor having run.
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
import androidx.viewbinding.ViewBindings
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.ui.binding.ListPinInviteFriendsCardItemBinding
import com.android.zero.R
import com.android.zero.R.id as ViewIds
import com.android.zero.feed.domain.data.ListPinInviteFriendsCardWidgetViewConfig

class ListPinInviteFriendsCardView : FrameLayout, WidgetView<ListPinInviteFriendsCardWidgetViewConfig, WidgetListener>,
    View.OnClickListener {
    private lateinit var binding : ListPinInviteFriendsCardItemBinding
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Inflated without attaching, then added by hand as this frame's only child.
        val inflatedLayout = LayoutInflater.from(context).inflate(R.layout.list_pin_invite_friends_card_item, this, false)
        addView(inflatedLayout)
        // A missing ID throws here and names the resource, so a broken layout fails as soon as the
        // view is built.
        val composeView = ViewBindings.findChildViewById<ComposeView>(inflatedLayout, ViewIds.listPinInviteFriendsCardWidget)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    inflatedLayout.resources.getResourceName(ViewIds.listPinInviteFriendsCardWidget)
            )
        // Throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = ListPinInviteFriendsCardItemBinding(inflatedLayout as ConstraintLayout, composeView)
        // Takes the full parent width, and the height wraps the content.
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

    override fun updateView(widgetConfig: ListPinInviteFriendsCardWidgetViewConfig) {
        // Update UI based on widget configuration

        binding.composeView.apply {
            // The composition survives detach and reattach while rows are recycled, and it is
            // disposed only when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
            }

        }

    }

    override fun updateListener(listener: WidgetListener) {
    }

    override fun updateViewWithPayload(widgetConfig: ListPinInviteFriendsCardWidgetViewConfig, Payload: Any?) {
    }
}
