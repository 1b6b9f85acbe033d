package app.ratus.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.feed.ui.ClickActionListener
import app.ui2.ActionClickListener
import kotlinx.coroutines.launch
import app.share.EventTracker
import app.share.hideView
import app.share.makeVisible
import app.ui.binding.AbstractInputBinding
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.ui.rateus.RateUsViewModel
import com.android.zero.viewmodels.CommonViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RateUsBottomSheet : BottomSheetDialogFragment() {
    companion object {
        private const val INITIAL_STYLE = 0
    }
    val viewModel: RateUsViewModel by viewModels()
    lateinit var binding: AbstractInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with markPopupIsClosed in onDestroy; both calls must stay matched.
        CommonViewModel.markPopupIsOpen()
        // setStyle must run in onCreate, before the dialog is created, to take effect.
        setStyle(INITIAL_STYLE, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractInputBinding.inflate(inflater, container, false)
        // When prompting, yes and no hide while content and submit show; otherwise only content
        // hides.
        viewModel.shouldPrompt.observe(
            viewLifecycleOwner
        ) { visible ->
            if (visible == true) {
                binding.no.hideView()
                binding.yes.hideView()
                binding.contentLayout.visibility = View.VISIBLE
                binding.submitButton.makeVisible()
            } else {
                binding.contentLayout.visibility = View.GONE
            }
        }
        // On submission: log the close, bump the persisted show count, then dismiss.
        viewModel.rateSubmitted.observe(this) {
            EventTracker.trackEventWithData("rate_us", "close", false)
            val sharedPreferences =
                ApplicationContext.context.getSharedPreferences(
                    "PERSIST_PREF",
                    Context.MODE_PRIVATE
                )
            // Defaults to 0, so the first submission stores 1.
            val value =
                sharedPreferences.getInt("in_app_rate_us_show_count", 0)
            ApplicationContext.context.getSharedPreferences(
                "PERSIST_PREF",
                Context.MODE_PRIVATE
            )
                .edit()
                .putInt("in_app_rate_us_show_count", value + 1)
                .apply()
            dismiss()
        }

        // "No" counts the sheet as answered, "yes" asks for the store's review, the image closes, submit sends the feedback.
        binding.no.setOnClickListener(ClickActionListener(this, 2))
        binding.yes.setOnClickListener(ActionClickListener(this, 2))
        binding.imageView.setOnClickListener { v: View? -> this.dismiss() }
        binding.submitButton.setOnClickListener { lifecycleScope.launch { SubmitRatingCoroutine(binding.editText.text.toString(), viewModel).submit() } }
        return binding.getRoot()
    }

    override fun onDestroy() {
        CommonViewModel.markPopupIsClosed()
        super.onDestroy()
    }

}
