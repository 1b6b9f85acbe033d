/*
 * Implements the PeopleTabFragment listener with dismiss and accept callbacks that do nothing.
 */
package app.people.ui

import com.android.zero.people.PeopleTabFragment

class PeopleTabCallbacks : PeopleTabFragment.Listener {
    override fun onDismiss() {
    }

    override fun onAccept() {
    }

}
