/*
 * Refreshes the edit-profile screen whenever the selected profession changes. A non-null
 * profession shows the user info section, puts its name in the picker and the preview, and binds
 * the stored user to the avatar and detail views. When no user is stored, an anonymous placeholder
 * user is bound instead. The status text and badge icon then depend on whether the profession is
 * already purchased. A null value hides the section and restores the search icon.
 */
package app.profile

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.share.UserPrefs
import app.share.hideView
import app.share.makeVisible
import com.android.zero.R
import com.android.zero.feed.data.models.User
import com.android.zero.models.ProfessionItem

class ProfessionObserver(private val profileFragment: EditProfileFragment) :
    Observer<ProfessionItem?> {
    override fun onChanged(professionData: ProfessionItem?) {
        if (professionData != null) {

            profileFragment.binding.userInfoCL.makeVisible()
            profileFragment.binding.professionIcon.setImageResource(R.drawable.ic_mode_edit_24px)

            // nativeName wins whenever it is non-null, even if it is empty; only null falls back
            // to name.
            profileFragment.binding.selectedProfession.text = professionData.nativeName?:professionData.name
            profileFragment.binding.selectedProfession.setTextColor(
                ContextCompat.getColor(
                    profileFragment.requireContext(),
                    R.color.black
                )
            )


            // Update professional info
            profileFragment.binding.userInfoCL.makeVisible()
            profileFragment.binding.previewProfession.text = professionData.nativeName?:professionData.name
            var user = UserPrefs.getUser()
            if(user==null){
                // The placeholder is built only when the fragment has a context. Without one, user
                // stays null and both bindUser calls are skipped.
                user = profileFragment.context?.let { context ->
                    User(isAnon = true, name =
                        context.getString(R.string.your_name), userId =
                        UserPrefs.getOrCreateGuestId(context), imageUrl =
                        "https://media.app.example/input/1708670063244.png", isBlocked = false)
                }
            }
            user?.let{
                profileFragment.binding.userImage.bindUser(user = it, size = 50)
                profileFragment.binding.userDetail.bindUser(user = it)
            }

            // Check the payment success status
            if (professionData.alreadyPurchased) {
                // For a purchased profession the badge is hidden; otherwise it is shown next to a
                // highlight prompt.
                profileFragment.binding.getBadgeIcon.hideView()
                profileFragment.binding.professionStatusText.text =
                    profileFragment.context?.getString(R.string.you_profession_is_showing_on_profile_and_feed)
            } else {
                profileFragment.binding.professionStatusText.text =
                    profileFragment.context?.getString(R.string.highlight_profession)
                profileFragment.binding.getBadgeIcon.makeVisible()
            }
        } else {
            // The edit icon is set in the non-null branch and the search icon here, so the icon
            // shows whether a profession is chosen.
            profileFragment.binding.userInfoCL.hideView()
            profileFragment.binding.professionIcon.setImageResource(R.drawable.ic_search_icon)
        }
    }
}
