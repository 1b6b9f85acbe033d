/*
 * Maps a list position to that pin's id, giving an empty string when the id is null; positions
 * outside the list throw.
 */
package app.ui.compose

import com.android.zero.feed.data.models.dto.ProfilePinModel

class ProfilePinIdLookup(private val profilePins: List<ProfilePinModel>) : (Int) -> String {
    override fun invoke(position: Int): String = profilePins[position].id ?: ""
}
