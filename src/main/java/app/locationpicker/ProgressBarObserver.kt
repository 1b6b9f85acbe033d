package app.locationpicker

import androidx.lifecycle.Observer
import app.share.hideView
import app.share.makeVisible

/**
 * True shows the progress bar and false hides it. A non-Boolean value throws.
 */
class ProgressBarObserver(val fragment: LocationPickerFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (t as Boolean) {
            fragment.binding.progressBar.makeVisible()
        } else {
            fragment.binding.progressBar.hideView()
        }
    }
}
