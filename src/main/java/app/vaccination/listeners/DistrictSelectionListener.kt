package app.vaccination.listeners

import android.view.View
import android.widget.AdapterView
import com.android.zero.vaccination.VaccinationFragment
import com.android.zero.vaccination.data.District

/**
 * Listener class for handling district selection in [VaccinationFragment].
 *
 * @param fragment the [VaccinationFragment] instance associated with this listener.
 *
 * @property fragment The associated [VaccinationFragment] instance.
 *
 * @see android.widget.AdapterView.OnItemSelectedListener
 */
class DistrictSelectionListener internal constructor(
    private val fragment: VaccinationFragment,
    private val districts: List<District>?
): AdapterView.OnItemSelectedListener {

    /**
     * Callback method when a district in [VaccinationFragment] is selected.
     *
     * @param parent    The AdapterView where the selection occurred.
     * @param view      The View within the AdapterView that was clicked (may be null if the selection was made via keyboard).
     * @param position  The position of the view in the adapter.
     * @param id        The row ID of the item that is selected.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Skip callbacks that arrive after the fragment's view is destroyed.
        if (null == fragment.view) {
            return
        }

        var district: District? = null
        // Position 0 has no district; position n maps to districts[n - 1], so position 2 gives
        // districts[1].
        if (position > 0 && null != districts) {
            district = districts[position-1]
        }
        // Choosing position 0 keeps the previously selected district rather than clearing it.
        if (null == district) {
            return
        }
        fragment.selectedDistrict = district
    }

    /**
     * Callback method to be invoked when the selection disappears.
     *
     * @param parent    The AdapterView where the selection occurred.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
