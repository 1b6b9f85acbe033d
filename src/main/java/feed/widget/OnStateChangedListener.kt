/*
 * Callback that receives one StateItem each time a state change is reported.
 */
package feed.widget

import com.android.zero.onboard.models.StateItem

interface OnStateChangedListener {
    fun onStateChanged(stateItem: StateItem)
}
