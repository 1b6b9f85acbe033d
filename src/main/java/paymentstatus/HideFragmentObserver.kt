package paymentstatus

import androidx.lifecycle.Observer
import app.helpers.AppHelpers

class HideFragmentObserver(private val fragment: ReshareFragment) : Observer<Boolean> {
    override fun onChanged(hideFragment: Boolean) {
        // Hiding also clears the dim so no darkened empty backdrop remains; showing restores 0.5.
        if (hideFragment) {
            fragment.dialog?.window?.setDimAmount(0.0f)
            AppHelpers.hideView(fragment.binding.root)
        } else {
            AppHelpers.showView(fragment.binding.root)
            fragment.dialog?.window?.setDimAmount(0.5f)
        }
    }
}
