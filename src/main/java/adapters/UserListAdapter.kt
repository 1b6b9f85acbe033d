/*
 * Binds a mutable list of users to follow-item rows, showing name, avatar, location and
 * profession, a verified tick, labels and a connect button. For a blocked user, a row registers an
 * observer on ProfileUpdateViewModel.userName that deletes the row when that user's ID is posted.
 * Each holder stores its observer so it can be unregistered when the holder is rebound or
 * detached. The users list is public so that observer can edit it.
 */
package adapters

import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.creation.toTitleCase
import app.home2.ClickDispatcher
import app.share.ChoiceClickListener
import app.share.MultiClickListener
import app.share.dpToPxSystem
import app.share.hideView
import app.share.makeVisible
import app.share.setGradientBackground
import app.ui.binding.FollowItemBinding
import com.android.zero.R
import com.android.zero.feed.data.models.User
import com.android.zero.profile.ProfileUpdateViewModel

class UserListAdapter(val users: ArrayList<User>, val listener: UserClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface UserClickListener {
        fun onUserSelected(userId: String)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as UserViewHolder
        val user = users[position]
        // The name is trimmed and then has its newlines removed, so "ann\nlee" becomes "annlee"
        // before title-casing.
        holder.binding.tvProfileName.text = toTitleCase(user.name?.trim()?.replace("\n", ""))
        holder.binding.ivUserImage.bindUser(user, 45)

        val loc = user.location?.displayLocation
        if (loc != null) {
            holder.binding.tvPostTime.text = loc
            holder.binding.tvPostTime.makeVisible()
        } else {
            holder.binding.tvPostTime.text = ""
            holder.binding.tvPostTime.hideView()
        }

        // The profession is appended after any location text and forces the line visible, so a
        // user with no location shows only the bullet and profession.
        if (!user.profession?.trim().isNullOrEmpty()) {
            holder.binding.tvPostTime.makeVisible()
            holder.binding.tvPostTime.append(" ")
            holder.binding.tvPostTime.append(
                Html.fromHtml(
                    " \u2022 <font color=#FFA370><b>" + TextUtils.htmlEncode(toTitleCase(user.profession).toString()) + "</font></b>"
                )
            )
        }

        holder.binding.ivUserImage.setOnClickListener(ChoiceClickListener(this, user, 1))
        holder.binding.userDetails.setOnClickListener(MultiClickListener(this, user, 2))

        holder.binding.connectButton.configure(user, hideOnSubscribed = true, true)
        // Holders are recycled, so the observer left by the previous user is unregistered first;
        // otherwise it could later remove a row for a user no longer shown here.
        holder.blockObserver?.let { ProfileUpdateViewModel.userName.removeObserver(it) }
        holder.blockObserver = null
        if (user.isBlocked) {
            // Drops the row once this user's ID is posted as blocked
            holder.blockObserver = BlockedUserObserver(user, this)
            // observeForever is not tied to a lifecycle, so this registration lasts until it is
            // removed on the next bind or in onViewDetachedFromWindow.
            ProfileUpdateViewModel.userName.observeForever(holder.blockObserver!!)
        }
        // Both branches set the drawables so a recycled row never keeps another user's tick.
        if (user.isVerified()) {
            holder.binding.tvProfileName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.blue_tick,
                0
            )
        } else {
            holder.binding.tvProfileName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        val userLabel = user.getLabelsAsString()
        if (userLabel != null) {
            holder.binding.userLabel.makeVisible()
            holder.binding.userLabel.setGradientBackground(R.color.color_003540,
                dpToPxSystem(8f),
                0,
                0
            )
            holder.binding.userLabel.text = userLabel
        } else {
            holder.binding.userLabel.hideView()
        }
        holder.binding.userLabel.setOnClickListener(
            ClickDispatcher(user, 2)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserViewHolder(
            FollowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as UserViewHolder
        super.onViewDetachedFromWindow(holder)
        // The observer is unregistered but the field is kept, and the next bind removes it again
        // and clears it.
        if (holder.blockObserver != null) ProfileUpdateViewModel.userName.removeObserver(
            holder.blockObserver!!
        )
    }

    inner class UserViewHolder(val binding: FollowItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        /**
         * Observer registered for this row's blocked user, or null when there is none.
         */
        var blockObserver: Observer<String?>? = null
    }
}
