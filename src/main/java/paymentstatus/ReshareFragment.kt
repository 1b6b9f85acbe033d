/*
 * A bottom-sheet dialog that hosts the Compose ReshareView, backed by a ReshareViewModel scoped to
 * this fragment. onCreateView inflates the layout, builds the binding and sets the Compose
 * content. onViewCreated then subscribes to the view model's close and hide flags and forwards
 * widgetViewConfig. That property must be assigned before the view is created for it to reach the
 * view model.
 */
package paymentstatus

import app.ui.compose.ReshareView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.android.zero.R
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.viewmodels.ReshareViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.ReshareFragmentBinding

class ReshareFragment : BottomSheetDialogFragment() {
    lateinit var binding: ReshareFragmentBinding
    private val viewModel: ReshareViewModel by viewModels()
    /**
     * The caller assigns this before showing the sheet; if it is never assigned, it is simply not
     * forwarded.
     */
    lateinit var widgetViewConfig: MediaPostWidgetDataConfig

    val closeCallback: () -> Unit = {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.reshare_fragment, container, false)
        // Throws with the resource name if the layout lacks composeView, so no partly built
        // binding is created.
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, com.shuru.nearme.R.id.composeView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(com.shuru.nearme.R.id.composeView)
            )
        binding = ReshareFragmentBinding(view as ConstraintLayout, composeView)
        // The composition is torn down with the view tree's lifecycle, so it does not outlive the
        // fragment's view.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        binding.composeView.setContent {
            // The close action in ReshareView goes through DismissCallback to closeCallback, which
            // calls dismiss().
            ReshareView(viewModel, DismissCallback(this))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers use the fragment itself as lifecycle owner, not viewLifecycleOwner, so
        // they stay active until the fragment is destroyed.
        viewModel.closeFragment.observe(this, CloseFragmentObserver(this))
        viewModel.hideFragment.observe(this, HideFragmentObserver(this))

        // Hand the config to the view model only if it has none yet
        if (viewModel.widgetViewConfig.value == null && this::widgetViewConfig.isInitialized) {
            // This is skipped after recreation, when the view model already holds a config, and
            // when the property was never assigned.
            viewModel.setWidgetConfig(widgetViewConfig)
        }
    }

}
