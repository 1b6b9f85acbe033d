/*
 * Dismisses the given ReshareFragment when an observed Boolean becomes true; false values are
 * ignored.
 */
package paymentstatus

import androidx.lifecycle.Observer

class CloseFragmentObserver(private val fragment: ReshareFragment) : Observer<Boolean> {
    override fun onChanged(reShared: Boolean) {
        if (reShared) {
            fragment.dismiss()
        }
    }
}
