/*
 * Shows a configurable error panel whose texts, theme and button actions come from a Bundle.
 * Callers build that Bundle with buildArguments and pass it to setVisible. setVisible applies the
 * arguments, then shows errorContainer, and hideContent hides errorContainer. Because
 * setVisibility is a no-op, the root view's own visibility never changes through it, and only the
 * inner container is toggled. Each title, subtitle or button whose text is null is set to GONE.
 */
package com.android.zero.common.views

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.android.zero.R
import app.ui.binding.GenericErrorDialogBinding
import java.io.Serializable
import app.cards.GenericErrorActionClickListener
import app.cards.GenericErrorRetryClickListener
import app.share.createGradientDrawableWithRadii
import app.share.pxToDp
import app.share.setSafeClickListener

/**
 * A view class to handle generic error view and their user interactions
 */

class GenericErrorView(
    context: Context?,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    lateinit var binding: GenericErrorDialogBinding

    /**
     * Bundle keys shared by buildArguments and applyArguments, so both must use the same
     * constants.
     */
    companion object {

        /**
         *  arg keys for different properties of error view to display
         */
        private const val SUBTITLE_TEXT = "SUBTITLE_TEXT"
        private const val TITLE_TEXT = "TITLE_TEXT"
        private const val POSITIVE_TEXT = "POSITIVE_TEXT"
        private const val NEGATIVE_TEXT = "NEGATIVE_TEXT"
        private const val HIDE_ON_CLICK = "HIDE_ON_CLICK"
        private const val POSITIVE_CALLBACK_FUNCTION = "POSITIVE_CALLBACK_FUNCTION"
        private const val NEGATIVE_CALLBACK_FUNCTION = "NEGATIVE_CALLBACK_FUNCTION"

        private const val LIGHT_THEME = "LIGHT_THEME"

        /**
         * Text arguments left null are stored as null, and applyArguments then hides the matching
         * element. Both flags default to true: hide on click and light theme.
         */
        fun buildArguments(
            title : String? = null,
            subtitle : String? = null,
            positiveButtonText : String? = null,
            negativeButtonText : String? = null,
            positiveButtonClick: (()-> Unit)? = null,
            negativeButtonClick: (()-> Unit)? = null,
            hideOnButtonClick : Boolean = true,
            showLightTheme : Boolean = true
        ) : Bundle {
            val args = Bundle()
            // A callback whose object does not implement Serializable makes this cast throw
            // ClassCastException. A null callback is stored as null.
            args.putSerializable(POSITIVE_CALLBACK_FUNCTION, positiveButtonClick as Serializable?)
            args.putSerializable(NEGATIVE_CALLBACK_FUNCTION, negativeButtonClick as Serializable?)
            args.putString(TITLE_TEXT, title)
            args.putString(SUBTITLE_TEXT,subtitle)
            args.putString(POSITIVE_TEXT,positiveButtonText)
            args.putString(NEGATIVE_TEXT,negativeButtonText)
            args.putBoolean(HIDE_ON_CLICK,hideOnButtonClick)
            args.putBoolean(LIGHT_THEME,showLightTheme)

            return args
        }
    }


    init {
        var view = LayoutInflater.from(context)
        // Inflated with attachToRoot true, so the layout's root becomes a child of this
        // LinearLayout.
        binding = GenericErrorDialogBinding.inflate(view, this, true)
        // Set up the gradient drawable
        binding.postiveButton.background = context?.let {
            createGradientDrawableWithRadii(
                colorRes = R.color.purple_primary,
                cornerRadius = pxToDp(0f),
                cornerRadiusArray = pxToDp(60f).toFloat().let { r -> floatArrayOf(r, r, 0f, 0f, 0f, 0f, 0f, 0f) },
                0,
                strokeColor = 0,
                context = it
            )
        }
    }

    /**
     * Because this is empty, any setVisibility call on this view, from code or a parent, leaves
     * the root exactly as it is.
     */
    override fun setVisibility(visibility: Int) {
        // Visibility is controlled through setVisible and hideContent
    }

    /**
     * With a null bundle nothing is changed, so texts and listeners from an earlier call stay in
     * place.
     */
    private fun applyArguments(args: Bundle?) {
        args?.let {
            val hideOnClick = it.getBoolean(HIDE_ON_CLICK, true)

            val lightTheme = it.getBoolean(LIGHT_THEME, true)

            // Colors are only set for the dark case. A light bundle does not reset them, so colors
            // already switched to dark stay dark.
            if (!lightTheme) {
                binding.rootLayout.setBackgroundColor(resources.getColor(R.color.black))
                binding.subtitleText.setTextColor(resources.getColor(R.color.white))
                binding.titleText.setTextColor(resources.getColor(R.color.white))
                binding.postiveButton.setTextColor(resources.getColor(R.color.white))
            }

            try {
                // If the stored value is not a function, as? yields null and the listener is built
                // with a null action. Any exception is printed, and the text handling below still
                // runs.
                val positiveButtonAction = it.getSerializable(
                    POSITIVE_CALLBACK_FUNCTION
                ) as? (() -> Unit)
                binding.postiveButton.setSafeClickListener(
                    GenericErrorRetryClickListener(
                        hideOnClick,
                        this,
                        positiveButtonAction,
                    )
                )

                val secondaryButtonAction = it.getSerializable(
                    NEGATIVE_CALLBACK_FUNCTION
                ) as? (() -> Unit)
                binding.negativeButton.setSafeClickListener(
                    GenericErrorActionClickListener(
                        hideOnClick,
                        this,
                        secondaryButtonAction,
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Handle description arguments
            it.getString(SUBTITLE_TEXT)?.let { description ->
                binding.subtitleText.text = description
                binding.subtitleText.visibility = VISIBLE
            } ?: run {
                binding.subtitleText.visibility = GONE
            }

            it.getString(TITLE_TEXT)?.let { title ->
                binding.titleText.text = title
                binding.titleText.visibility = VISIBLE
            } ?: run {
                binding.titleText.visibility = GONE
            }

            // Handle button arguments
            it.getString(POSITIVE_TEXT)?.let { title ->
                binding.postiveButton.text = title
                binding.postiveButton.visibility = VISIBLE
            } ?: run {
                // The positive button is hidden when it has no text, even though its click
                // listener was attached above.
                binding.postiveButton.visibility = GONE
            }

            it.getString(NEGATIVE_TEXT)?.let { title ->

                val spannableString = SpannableString(title)
                val underlineSpan = UnderlineSpan()
                spannableString.setSpan(underlineSpan, 0, spannableString.length, 0)

                binding.negativeButton.text = spannableString
                binding.negativeButton.visibility = VISIBLE
            } ?: run {
                binding.negativeButton.visibility = GONE
            }
        }
    }

    /**
     * Arguments are applied before the container is shown, so the panel never appears with stale
     * content.
     */
    fun setVisible(args: Bundle?) {
        applyArguments(args)
        binding.errorContainer.visibility = VISIBLE
    }

    /**
     * Hides only the inner container, and the bundle has no effect here.
     */
    fun hideContent(bundle: Bundle?) {
        binding.errorContainer.visibility = GONE
    }
}
