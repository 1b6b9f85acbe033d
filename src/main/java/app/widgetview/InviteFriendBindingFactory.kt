/*
 * When invoked, inflates invite_friend_card against the given InviteFriendCardView, adds it as a
 * child and returns its binding. Each call inflates and adds a new child.
 */
package app.widgetview

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.InviteFriendCardBinding
import com.android.zero.R

class InviteFriendBindingFactory(
    private val context: Context,
    private val parent: InviteFriendCardView
) : () -> InviteFriendCardBinding {

    override fun invoke(): InviteFriendCardBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.invite_friend_card, parent, false)
        parent.addView(view)
        return InviteFriendCardBinding.bind(view)
    }
}
