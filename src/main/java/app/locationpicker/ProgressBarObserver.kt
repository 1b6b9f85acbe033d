package app.locationpicker

import androidx.lifecycle.Observer
import app.share.ViewUtils

/**
 * True shows the progress bar and false hides it. A non-Boolean value throws.
 */
class ProgressBarObserver(val fragment: LocationPickerFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (t as Boolean) {
            ViewUtils.makeVisible(fragment.binding.progressBar)
        } else {
            ViewUtils.hideView(fragment.binding.progressBar)
        }
    }
}
