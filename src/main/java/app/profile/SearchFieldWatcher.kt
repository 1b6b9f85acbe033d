/*
 * Watches a dialog's name field and enables the submit button only when the trimmed text has at
 * least two characters. The button's tint follows that state.
 */
package app.profile

import android.content.res.ColorStateList
import android.text.Editable
import androidx.core.content.ContextCompat
import app.ui.binding.ScreenConfig
import com.android.zero.R

class SearchFieldWatcher(private val binding: ScreenConfig,private val CND: CollectNameDialog) :
    Function1<Editable?, Unit> {

    override fun invoke(s : Editable?) {
        val isEmpty = s.toString().isEmpty()
        // For example, " a " trims to one character and stays disabled, while "ab" enables the
        // button.
        val buttonEnabled: Boolean = !isEmpty && s.toString().trim().length >= 2
        binding.btnSubmit.setEnabled(buttonEnabled)
        val buttonColor =
            if (binding.btnSubmit.isEnabled) R.color.primary_orange_600 else R.color.orange_disable_light
        binding.btnSubmit.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                CND.requireContext(),
                buttonColor
            )
        )
    }
}
