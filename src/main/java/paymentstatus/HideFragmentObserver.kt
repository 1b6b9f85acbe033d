/*
 * Reacts to the hide flag. True clears the dialog's background dim (0.0) and hides the root view;
 * false shows the view and restores a 0.5 dim.
 */
package paymentstatus

import androidx.lifecycle.Observer
import app.helpers.hideView
import app.helpers.showView

class HideFragmentObserver(private val fragment: ReshareFragment) : Observer<Boolean> {
    override fun onChanged(hideFragment: Boolean) {
        if (hideFragment) {
            fragment.dialog?.window?.setDimAmount(0.0f)
            fragment.binding.root.hideView()
        } else {
            fragment.binding.root.showView()
            fragment.dialog?.window?.setDimAmount(0.5f)
        }
    }
}
