package app.people.ui

import android.text.Editable
import android.text.TextWatcher
import app.peoplelist.PeopleAdapter
import com.android.zero.people.PeopleTabFragment

/**
 * Search text watcher that filters the people adapter on each text change.
 */
class PeopleSearchTextWatcher(private val fragment: PeopleTabFragment) : TextWatcher {
    /**
     * Only onTextChanged acts on input.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Each change refilters from the full current text, not just the edited part.
        fragment.adapter.ContactFilter().filter(s)
    }
    override fun afterTextChanged(editable: Editable?) {}
}
