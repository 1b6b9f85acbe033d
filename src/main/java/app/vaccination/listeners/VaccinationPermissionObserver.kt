package app.vaccination.listeners

import androidx.lifecycle.Observer
import com.android.zero.vaccination.VaccinationFragment

/**
 * Listener class for [VaccinationFragment] to handle notification permission.
 *
 * This class observes a Boolean LiveData and shows the notification permission dialog
 * of the fragment when the value is true.
 *
 * @param fragment The associated VaccinationFragment instance.
 */
class VaccinationPermissionObserver internal constructor(
    private val fragment: VaccinationFragment
): Observer<Boolean?> {

    /**
     * This method is called when the observed LiveData value changes.
     */
    override fun onChanged(aBoolean: Boolean?) {
        // False and null values are ignored; each true value builds and shows a new dialog, so repeated
        // trues show repeated dialogs.
        if(aBoolean == true) {
            VaccinationFragment.Companion.getAlertDialog(
                fragment
            ).show()
        }
    }
}
