/*
 * Observes a Boolean LiveData and copies each emitted value into the fragment's loaded flag.
 */
package app.feed

import androidx.lifecycle.Observer
import com.android.zero.short_page.ShortPageFragment

internal class BooleanFlagObserver(
    private val fragment: ShortPageFragment,
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.loaded = value
    }
}
