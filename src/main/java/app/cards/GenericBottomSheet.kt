/*
 * Builds a reusable confirmation bottom sheet whose texts and login styling travel as arguments.
 * newInstance packs the title, subtitle, button labels and login flag into a bundle nested under
 * "ARGS"; onViewCreated reads them back and hides each row whose value is null. The listener is a
 * plain field set by newInstance, and ActionClickListener3 type 0 on the positive button calls it
 * after dismissing.
 */
package app.cards

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.share.LoginPromptMessages
import app.share.createGradientDrawable
import app.share.dpToPxSystem
import app.share.highlightKeywords
import app.share.setSafeClickListener
import app.ui.binding.TextActionsBinding
import com.android.zero.R
import com.android.zero.common.base.data.LoginAction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable

class GenericBottomSheet : BottomSheetDialogFragment() {

    /**
     * Not stored in the arguments, so only an instance made through newInstance has a listener.
     */
    var listener: ConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Set the onShowListener to expand the bottom sheet

        dialog.setOnShowListener(ExpandOnShowListener)

        return dialog
    }

    private lateinit var binding: TextActionsBinding

    private fun getBinding() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.generic_bottom_sheet, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the nested "ARGS" bundle, nothing is bound and the layout's defaults stay as
        // they are.
        val args = arguments?.getBundle("ARGS")
        args?.let {

            try {
                // secondText acts as the positive button and firstText as the negative; an
                // exception while attaching them is printed, and the texts below are still bound.
                getBinding().secondText.setSafeClickListener(ActionClickListener3(this, 0))
                getBinding().firstText.setSafeClickListener(MultiActionClickListener(this, 0))
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // The elvis lambda runs only when the key is absent or null. A non-Spannable
            // CharSequence leaves the layout's text but still makes the row visible.
            it.getCharSequence("SUBTITLE_TEXT")?.also { subTitle ->
                if (subTitle is SpannableString) {
                    getBinding().thirdText.text = subTitle
                }
                getBinding().thirdText.visibility = View.VISIBLE
            } ?: {
                getBinding().thirdText.visibility = View.GONE
            }.invoke()

            // fourthText is the title row, bound the same way as the subtitle.
            it.getCharSequence("TITLE_TEXT")?.also { titleHeader ->
                if (titleHeader is SpannableString) {
                    getBinding().fourthText.text = titleHeader
                }
                getBinding().fourthText.visibility = View.VISIBLE
            } ?: {
                getBinding().fourthText.visibility = View.GONE
            }.invoke()

            it.getString("POSITIVE_TEXT")?.also {
                getBinding().secondText.text = it
                getBinding().secondText.visibility = View.VISIBLE
            } ?: {
                getBinding().secondText.visibility = View.GONE
            }.invoke()

            // A missing key reads as false, which hides rootLayout.
            val isLogin = it.getBoolean("IS_FOR_LOGIN")

            if (isLogin) {
                // Only login sheets get the 8 dp rounded background.
                getBinding().rootLayout.background = createGradientDrawable(
                    cornerRadius = dpToPxSystem(8f),
                    colorRes = R.color.edit_text_background,
                    context = requireContext(),
                )
            }
            getBinding().rootLayout.visibility = if (isLogin) View.VISIBLE else View.GONE

            it.getString("NEGATIVE_TEXT")?.also {
                // The span covers the whole string, from 0 to its length, so the negative label is
                // fully underlined.
                val spannableText = SpannableString(it).apply {
                    setSpan(UnderlineSpan(), 0, length, 0)
                }
                getBinding().firstText.text = spannableText
                getBinding().firstText.visibility = View.VISIBLE
            } ?: {
                getBinding().firstText.visibility = View.GONE
            }.invoke()

        }
    }

    interface ConfirmListener : Serializable {
        fun oPositiveClick()
        fun oNegativeClick()
    }

    /**
     * Writes nothing into outState and does not call super.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    companion object {
        /**
         * Defaults are evaluated with the given context at call time: the title is a comment login
         * prompt, and the subtitle is the login description with two phrases highlighted in the
         * same colour. Passing null explicitly hides that row. positive has no default, so callers
         * must pass it, even as null.
         */
        fun newInstance(
            context: Context,
            title: SpannableString? =
                LoginPromptMessages.buildLoginPrompt(context, LoginAction.COMMENT),
            subtitle: SpannableString? = highlightKeywords(
                    context.getString(R.string.login_description),
                    arrayOf(
                        context.getString(R.string.login_description_bold_1),
                        context.getString(R.string.login_description_bold_2)
                    ),
                    arrayOf(
                        ContextCompat.getColor(context, R.color.color_CC1742),
                        ContextCompat.getColor(context, R.color.color_CC1742)
                    )
                ),
            positive: String?,
            negative: String? = null,
            isForLogin: Boolean = false,
            cancelable: Boolean = true,
            listener: ConfirmListener?
        ): GenericBottomSheet = GenericBottomSheet().apply {
            // When false, back press and outside taps do not dismiss the sheet.
            isCancelable = cancelable
            val bundle = Bundle()

            val argBundle = Bundle().apply {
                putCharSequence("TITLE_TEXT", title)
                putCharSequence("SUBTITLE_TEXT", subtitle)
                putString("POSITIVE_TEXT", positive)
                putString("NEGATIVE_TEXT", negative)
                putBoolean("IS_FOR_LOGIN", isForLogin)
            }


            bundle.putBundle("ARGS", argBundle)

            arguments = bundle

            this.listener = listener
        }
    }
}
