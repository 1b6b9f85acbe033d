/*
 * Android view that inflates its layout binding and hosts Jetpack Compose content inside it, so a
 * feed widget framework can drive it through WidgetView. The init block inflates the binding
 * before anything else, and updateView later renders ShareProfileContent into the binding's
 * compose view.
 */
package com.android.zero.feed.data.models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.ui.binding.ListPinShareProfilePictureCardBinding
import com.android.zero.feed.domain.data.ListPinShareProfilePictureWidgetViewConfig

@StabilityInferred(parameters = 0)
class ListPinShareProfilePictureCardView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(
    context,
    attrs
), WidgetView<ListPinShareProfilePictureWidgetViewConfig, WidgetListener>, View.OnClickListener {

    /**
     * Assigned only in setupView; because it is lateinit, reading it before the init block runs
     * would throw.
     */
    private lateinit var binding: ListPinShareProfilePictureCardBinding

    init {
        setupView()
        initUI()
    }

    private fun setupView() {
        binding = ListPinShareProfilePictureCardBinding.inflate(LayoutInflater.from(context), this, true)
        // Fills the parent's width and lets the height follow the inflated content.
        layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun initUI() {
        setOnClickListeners()
    }

    override fun updateView(widgetConfig: ListPinShareProfilePictureWidgetViewConfig) {
        binding.composeView.apply {
            // Keeps the composition alive across detach and reattach, and disposes it only when
            // the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
                setContent {
                    ShareProfileContent()
                }
        }
    }

    override fun updateListener(listener: WidgetListener) {
        // Not implemented
    }

    override fun updateViewWithPayload(config: ListPinShareProfilePictureWidgetViewConfig, payload: Any?) {
        // Not implemented
    }

    override fun onClick(v: View?) {
    }

    fun setOnClickListeners() {
    }
}
