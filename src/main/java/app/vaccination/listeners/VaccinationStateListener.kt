package app.vaccination.listeners

import android.view.View
import android.widget.AdapterView
import com.android.zero.vaccination.VaccinationFragment
import com.android.zero.vaccination.data.State

/**
 * Listener class for handling state selection in [VaccinationFragment].
 *
 * @param fragment the [VaccinationFragment] instance associated with this listener.
 *
 * @property fragment The associated [VaccinationFragment] instance.
 *
 * @see android.widget.AdapterView.OnItemSelectedListener
 */
class VaccinationStateListener internal constructor(
    private val fragment: VaccinationFragment
): AdapterView.OnItemSelectedListener {

    /**
     * Callback method when a state in [VaccinationFragment] is selected.
     *
     * @param parent    The AdapterView where the selection occurred.
     * @param view      The View within the AdapterView that was clicked (may be null if the selection was made via keyboard).
     * @param position  The position of the view in the adapter.
     * @param id        The row ID of the item that is selected.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Ignore selections delivered after the fragment's view is gone.
        if (null == fragment.view) {
            return
        }

        var state: State? = null
        val availableStates = fragment.availableStates
        var states: List<State>? = null
        if (null != availableStates) {
            states = availableStates.states
        }
        // Position 0 is a leading entry with no state, so the list index is position minus one;
        // position 3 maps to states[2].
        if (position > 0 && null != states) {
            state = states[position - 1]
        }
        // Resets the district spinner to its first entry before districts reload for the new
        // state.
        fragment.binding.selectCity.setSelection(0)

        // A null id is passed for position 0 or when no states are loaded.
        fragment.loadDistricts(
            if (state != null) {
                state.stateId
            } else null
        )
    }

    /**
     * Callback method to be invoked when the selection disappears.
     *
     * @param parent    The AdapterView where the selection occurred.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
